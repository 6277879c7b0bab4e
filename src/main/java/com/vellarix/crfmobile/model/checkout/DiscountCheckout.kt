/*
 * Holds one checkout discount as Gson reads it from JSON and lets it pass between Android
 * components as a Parcelable. The parcel carries the five strings by position only, with no names,
 * so writeToParcel and CREATOR must stay in step.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountCheckout(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("promo_type")
    val promoType: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable {

    /**
     * Fields are written in constructor order. Any field that is added, removed or moved must
     * change createFromParcel the same way, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(amount)
        parcel.writeString(promoType)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountCheckout> {
        override fun createFromParcel(parcel: Parcel): DiscountCheckout {
            return DiscountCheckout(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscountCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
