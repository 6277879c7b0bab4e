/*
 * Carries one cart item's name with its current and previous price, kept as strings mapped from
 * JSON. It flattens them to a Parcel as three strings that CREATOR reads back in the same order.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartItemPriceUpdated(
    @SerializedName("name")
    private val name: String? = "",
    @SerializedName("price_current")
    private val currentPrice: String? = "",
    @SerializedName("price_old")
    private val oldPrice: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(currentPrice)
        parcel.writeString(oldPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItemPriceUpdated> {
        override fun createFromParcel(parcel: Parcel): CartItemPriceUpdated {
            // Kotlin evaluates constructor arguments left to right, so the three reads land on
            // name, current price and old price in the order writeToParcel wrote them.
            return CartItemPriceUpdated(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartItemPriceUpdated?> {
            return arrayOfNulls(size)
        }
    }

}
