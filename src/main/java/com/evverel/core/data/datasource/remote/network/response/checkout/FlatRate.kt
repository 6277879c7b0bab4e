/*
 * Carries a flat-rate setting that Gson fills from the JSON keys shown, and moves it between
 * Android components through a Parcel, where writeToParcel and FlatRateCreator must use the same
 * field order.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlatRate(

    @SerializedName("subscribed")
    private val subscribed: Boolean? = false,

    @SerializedName("min_amount")
    private val minAmount: String? = null

): Parcelable {
    class FlatRateCreator : Parcelable.Creator<FlatRate> {
        override fun createFromParcel(parcel: Parcel): FlatRate {
            // The presence int is read first, and a second int is read only when that flag is
            // nonzero, so null, true and false all survive the round trip.
            return FlatRate(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FlatRate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlatRate> = FlatRateCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the boolean written as an int
        if (subscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (subscribed) 1 else 0)
        }
        parcel.writeString(minAmount)
    }
}
