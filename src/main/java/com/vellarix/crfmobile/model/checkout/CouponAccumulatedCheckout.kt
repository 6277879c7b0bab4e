/*
 * Carries an amount and a type, both optional strings parsed from JSON, and passes them through a
 * Parcel. writeToParcel writes amount then type, and the Parcel constructor reads them back in
 * that same order; writeString and readString handle null themselves, so no presence markers are
 * needed.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponAccumulatedCheckout(
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("type") val type: String? = null
    ) : Parcelable
{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponAccumulatedCheckout> {
        override fun createFromParcel(parcel: Parcel): CouponAccumulatedCheckout {
            return CouponAccumulatedCheckout(parcel)
        }

        override fun newArray(size: Int): Array<CouponAccumulatedCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
