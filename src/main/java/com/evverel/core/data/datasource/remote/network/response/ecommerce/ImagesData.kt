/*
 * Wraps a single optional thumbnail string from JSON and writes it to or reads it from a Parcel.
 * Cut embeds it after a presence flag.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImagesData(
    @SerializedName("thumbnail") val thumbnail: String? = ""
) : Parcelable {
    /**
     * A null thumbnail survives the round trip as null rather than as the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagesData> {
        override fun createFromParcel(parcel: Parcel): ImagesData {
            return ImagesData(parcel)
        }

        override fun newArray(size: Int): Array<ImagesData?> {
            return arrayOfNulls(size)
        }
    }
}
