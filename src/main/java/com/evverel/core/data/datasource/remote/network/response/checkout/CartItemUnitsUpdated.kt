/*
 * Carries one cart item's name with its current and previous unit count, kept as strings from
 * JSON. It parcels them as three strings in name, current, old order.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartItemUnitsUpdated(
    @SerializedName("name")
    private val name: String? = "",
    @SerializedName("units_current")
    private val currentUnits: String? = "",
    @SerializedName("units_old")
    private val oldUnits: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(currentUnits)
        parcel.writeString(oldUnits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItemUnitsUpdated> {
        override fun createFromParcel(parcel: Parcel): CartItemUnitsUpdated {
            // Reads must follow the write order exactly. A null passed to writeString comes back
            // as null from readString, so absent values survive the round trip.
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
}
