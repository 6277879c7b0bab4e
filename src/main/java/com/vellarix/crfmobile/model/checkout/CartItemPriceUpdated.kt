/*
 * Holds one cart item whose price changed, with its name and its current and old prices as
 * strings, read by Gson and written to a Parcel by hand. writeToParcel and Creator must agree on
 * field order.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartItemPriceUpdated(
    @SerializedName("name") val name: String? = "",
    @SerializedName("price_current") val currentPrice: String? = "",
    @SerializedName("price_old") val oldPrice: String? = ""
) : Parcelable {

    /**
     * The order here must match the reads in createFromParcel, or the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(currentPrice)
        parcel.writeString(oldPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CartItemPriceUpdated> {
        override fun createFromParcel(parcel: Parcel): CartItemPriceUpdated {
            // Reads the strings in the order they were written: name, current price, then old
            // price.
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemPriceUpdated> = Creator()
    }
}
