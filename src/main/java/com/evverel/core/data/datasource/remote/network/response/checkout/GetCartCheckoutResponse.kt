/*
 * Holds the cart checkout payload that Gson fills from the JSON keys shown (food, cellar and
 * non-food carts, payments, accumulated coupons and totals) and flattens it into a Parcel.
 * writeToParcel emits the fields in declaration order, and GetCartCheckoutResponseCreator reads
 * them back in that same order, handing each nested object to that type's own CREATOR. Nullable
 * nested objects and lists are preceded by a 1 or 0 presence int. Any change to one side must be
 * made to the other, or every later field is read from the wrong position.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetCartCheckoutResponse(
    @SerializedName("analytics")
    private val analytics: AnalyticsCheckout? = null,
    @SerializedName("customer_id")
    private val customerId: String? = null,
    @SerializedName("food")
    private val food: CartType? = null,
    @SerializedName("cellar")
    private val cellar: CartType? = null,
    @SerializedName("non_food")
    private val nonFood: CartType? = null,
    @SerializedName("login_status")
    private val loginStatus: String? = null,
    @SerializedName("payment_info")
    private val payments: List<PaymentInfoCheckout>? = listOf(),
    @SerializedName("previous_saving_amount")
    private val previousSavingAmount: String? = null,
    @SerializedName("coupons_prev_accumulated")
    private val couponsPrevAccumulated: List<CouponCheckout>? = listOf(),
    @SerializedName("total_amount")
    private val totalAmount: String? = null,
    @SerializedName("total_amount_with_discounts")
    private val totalAmountWithDiscount: String? = null,
    @SerializedName("blocking_restriction")
    private val blockingRestriction: List<String>? = null,
): Parcelable {

    class GetCartCheckoutResponseCreator : Parcelable.Creator<GetCartCheckoutResponse> {
        override fun createFromParcel(parcel: Parcel): GetCartCheckoutResponse {
            // Named arguments make the mapping readable, but they are still evaluated top to
            // bottom as written, and that is the order in which the Parcel is consumed.
            return GetCartCheckoutResponse(
                analytics = if (parcel.readInt() == 0) null else AnalyticsCheckout.CREATOR.createFromParcel(parcel),
                customerId = parcel.readString(),
                food = if (parcel.readInt() == 0) null else CartType.CREATOR.createFromParcel(parcel),
                cellar = if (parcel.readInt() == 0) null else CartType.CREATOR.createFromParcel(parcel),
                nonFood = if (parcel.readInt() == 0) null else CartType.CREATOR.createFromParcel(parcel),
                loginStatus = parcel.readString(),
                payments = if (parcel.readInt() == 0) null  else List(parcel.readInt()) {
                    // List(size) runs this block once per index in ascending order, so each call
                    // consumes the next serialized payment; a size of zero gives an empty list and
                    // reads nothing more.
                    PaymentInfoCheckout.CREATOR.createFromParcel(parcel)
                },
                previousSavingAmount = parcel.readString(),
                couponsPrevAccumulated = if (parcel.readInt() == 0) null  else List(parcel.readInt()) {
                    CouponCheckout.CREATOR.createFromParcel(parcel)
                },
                totalAmount = parcel.readString(),
                totalAmountWithDiscount = parcel.readString(),
                blockingRestriction = parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<GetCartCheckoutResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only 0, while a present one writes 1 followed by its own fields,
        // which matches the readInt check in the creator.
        if (analytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            analytics!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(customerId)

        if (food == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            food!!.writeToParcel(parcel, flags)
        }

        if (cellar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cellar!!.writeToParcel(parcel, flags)
        }

        if (nonFood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nonFood!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(loginStatus)

        if (payments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to pull; for two
            // payments the stream is 1, 2, payment, payment.
            parcel.writeInt(payments!!.size)
            payments!!.forEach { payment ->
                payment.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(previousSavingAmount)

        if (couponsPrevAccumulated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponsPrevAccumulated!!.size)
            couponsPrevAccumulated!!.forEach { coupon ->
                coupon.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(totalAmount)
        parcel.writeString(totalAmountWithDiscount)
        // writeStringList records a null list on its own, so no presence int is written here, and
        // createStringArrayList turns that back into null.
        parcel.writeStringList(blockingRestriction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetCartCheckoutResponse> = GetCartCheckoutResponseCreator()
    }
}
