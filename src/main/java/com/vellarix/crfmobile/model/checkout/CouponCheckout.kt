/*
 * Describes one coupon offered at checkout, parsed from JSON by Gson, and moves it through a
 * Parcel; blockingRestriction and totalAmounExceeded have no serialized name. The Parcel
 * constructor reads twelve values in the same order writeToParcel writes them. Nullable numbers
 * and Booleans carry a leading 1 or 0 presence int, while strings rely on the Parcel's own null
 * handling.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponCheckout(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("discount") val discount: String? = null,
    @SerializedName("discount_value") val discountValue: Double? = null,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("clickable") val clickable: Boolean = false,
    @SerializedName("type") val type: String? = null,
    @SerializedName("promo_type") val promoType: String? = null,
    @SerializedName("hidden") val hidden: Boolean? = false,
    var blockingRestriction: String? = "",
    var totalAmounExceeded: Boolean? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if( parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(description)
        parcel.writeString(discount)
        // With the presence flag, a null writes only 0, while a value such as 12.5 writes 1 and
        // then the double, matching the conditional readDouble in the constructor.
        if(discountValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountValue)
        }
        // selected and clickable are non-null, so each takes a single int with no presence marker.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (clickable) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(promoType)

        if(hidden == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hidden!!) 1 else 0)
        }

        // Written as a plain string even though it sits between two flagged Booleans; reordering
        // these writes would break the read side.
        parcel.writeString(blockingRestriction)

        if(totalAmounExceeded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (totalAmounExceeded!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponCheckout> {
        override fun createFromParcel(parcel: Parcel): CouponCheckout {
            return CouponCheckout(parcel)
        }

        override fun newArray(size: Int): Array<CouponCheckout?> {
            return arrayOfNulls(size)
        }
    }

}
