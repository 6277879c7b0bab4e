/*
 * Holds one checkout discount that Gson decodes from the keys named in @SerializedName, and
 * parcels it as five strings.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class DiscountCheckout(
    @SerializedName("id") private val id: String? = null,
    @SerializedName("description") private val description: String? = null,
    @SerializedName("amount") private val amount: String? = null,
    @SerializedName("promo_type") private val promoType: String? = null,
    @SerializedName("type") private val type: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five strings in declaration order. DiscountCheckoutCreator reads them back in
     * that same order, so both lists must change together. Null strings need no presence flag,
     * because Parcel string writes record null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(amount)
        dest.writeString(promoType)
        dest.writeString(type)
    }

    class DiscountCheckoutCreator : Parcelable.Creator<DiscountCheckout> {
        override fun createFromParcel(parcel: Parcel): DiscountCheckout = DiscountCheckout(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<DiscountCheckout?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountCheckout> = DiscountCheckoutCreator()
    }
}
