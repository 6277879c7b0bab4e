/*
 * Holds checkout analytics data mapped by Gson and passes it between Android components as a
 * Parcelable. writeToParcel and the private constructor share one field order: four strings,
 * couponRedemption, the item list, option, then value. Nullable doubles travel as a presence int
 * followed by the number. Items travel as a count followed by each ItemsCheckoutAnalytics, written
 * through its own writeToParcel and read back through its CREATOR.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnalyticsCheckout(
    @SerializedName("c_cart_id")
    var cCartId: String? = null,
    @SerializedName("checkout_bu")
    var checkoutBu: String? = null,
    @SerializedName("checkout_type")
    var checkoutType: String? = null,
    @SerializedName("coupon")
    var coupon: String? = null,
    @SerializedName("coupon_redemption")
    var couponRedemption: Double? = null,
    @SerializedName("items")
    var items: ArrayList<ItemsCheckoutAnalytics> = arrayListOf(),
    @SerializedName("option")
    var option: String? = null,
    @SerializedName("value")
    var value: Double? = null
) : Parcelable {
    /**
     * Reads the arguments in the exact order writeToParcel wrote them, so reordering either side
     * shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        ArrayList<ItemsCheckoutAnalytics>().also { list ->
            val size = parcel.readInt()
            // Reads exactly the count written first, so a count of 0 leaves the list empty.
            repeat(size) {
                list.add(ItemsCheckoutAnalytics.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cCartId)
        dest.writeString(checkoutBu)
        dest.writeString(checkoutType)
        dest.writeString(coupon)
        // A null couponRedemption writes only 0, while 2.5 writes 1 and then 2.5.
        dest.writeInt(couponRedemption?.let { 1 } ?: 0)
        couponRedemption?.let { dest.writeDouble(it) }
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(option)
        dest.writeInt(value?.let { 1 } ?: 0)
        value?.let { dest.writeDouble(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsCheckout> {
        override fun createFromParcel(parcel: Parcel): AnalyticsCheckout {
            return AnalyticsCheckout(parcel)
        }

        override fun newArray(size: Int): Array<AnalyticsCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
