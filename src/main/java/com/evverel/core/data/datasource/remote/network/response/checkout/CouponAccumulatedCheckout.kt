/*
 * Holds an accumulated coupon's amount and type as strings from JSON, both null by default. It
 * parcels them as two strings that CREATOR reads back in the same order.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CouponAccumulatedCheckout(
    @SerializedName("amount")
    private val amount: String? = null,
    @SerializedName("type")
    private val type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponAccumulatedCheckout> {
        override fun createFromParcel(parcel: Parcel): CouponAccumulatedCheckout {
            // Amount is read before type because Kotlin evaluates arguments left to right,
            // matching the order in writeToParcel.
            return CouponAccumulatedCheckout(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CouponAccumulatedCheckout?> {
            return arrayOfNulls(size)
        }
    }


}
