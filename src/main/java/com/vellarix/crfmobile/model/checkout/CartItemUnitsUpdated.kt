/*
 * Holds one cart item whose unit count changed, with its name and its current and old units as
 * strings, read by Gson and written to a Parcel by hand. The writes and the reads in Creator must
 * use the same field order.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartItemUnitsUpdated(
    @SerializedName("name") val name: String? = "",
    @SerializedName("units_current") val currentUnits: String? = "",
    @SerializedName("units_old") val oldUnits: String? = ""
) : Parcelable {

    /**
     * The order here must match the reads in createFromParcel: name, current units, then old
     * units.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(currentUnits)
        parcel.writeString(oldUnits)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CartItemUnitsUpdated> {
        override fun createFromParcel(parcel: Parcel): CartItemUnitsUpdated {
            // A null string written with writeString reads back as null, so null fields survive
            // the round trip.
            return CartItemUnitsUpdated(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartItemUnitsUpdated?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemUnitsUpdated> = Creator()
    }
}
