/*
 * Holds the code, message and transaction id strings of a JSON response and carries them through
 * Android Parcels as one Parcelable.
 */
package com.evverel.core.data.datasource.remote.network.response.selnora

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiveSelnoraResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("transactionId") val transactionId: String? = null
):Parcelable{
    /**
     * Reads code, message and transactionId in the order that writeToParcel writes them. Any of
     * them may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
        parcel.writeString(transactionId)
    }

    /**
     * Returns 0 because the only fields are strings and none is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiveSelnoraResponse> {
        override fun createFromParcel(parcel: Parcel): GiveSelnoraResponse {
            return GiveSelnoraResponse(parcel)
        }

        override fun newArray(size: Int): Array<GiveSelnoraResponse?> {
            return arrayOfNulls(size)
        }
    }
}
