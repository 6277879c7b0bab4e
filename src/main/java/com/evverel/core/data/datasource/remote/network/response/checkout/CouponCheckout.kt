/*
 * Carries one checkout coupon that Gson decodes through the @SerializedName keys, and lets it
 * travel inside an Android Parcel. writeToParcel and CouponCheckoutCreator.createFromParcel must
 * handle the same eleven fields in the same order with the same encodings. A Parcel is read back
 * by position, with no field names.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CouponCheckout(
    @SerializedName("id") private val id: String? = null,
    @SerializedName("text") private val text: String? = null,
    @SerializedName("description") private val description: String? = null,
    @SerializedName("discount") private val discount: String? = null,
    @SerializedName("discount_value") private val discountValue: Double? = null,
    @SerializedName("selected") private var selected: Boolean = false,
    @SerializedName("clickable") private val clickable: Boolean = false,
    @SerializedName("type") private val type: String? = null,
    @SerializedName("promo_type") private val promoType: String? = null,
    @SerializedName("hidden") private val hidden: Boolean? = false,
    private var blockingRestriction: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeString(description)
        dest.writeString(discount)
        // Nullable values get a presence int first: 0 alone means null, and 1 is followed by the
        // value. So 2.5 is written as 1 then 2.5, and on a 0 the reader skips readDouble.
        if (discountValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(discountValue)
        }
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (clickable) 1 else 0)
        dest.writeString(type)
        dest.writeString(promoType)
        // The nullable hidden flag uses the same scheme: null writes 0 only, true writes 1 then 1,
        // and false writes 1 then 0.
        if (hidden == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hidden) 1 else 0)
        }
        dest.writeString(blockingRestriction)
    }

    class CouponCheckoutCreator : Parcelable.Creator<CouponCheckout> {
        /**
         * Reads run in constructor argument order, which matches the write order above. Adding,
         * removing or reordering a field on only one side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): CouponCheckout = CouponCheckout(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CouponCheckout?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponCheckout> = CouponCheckoutCreator()
    }
}
