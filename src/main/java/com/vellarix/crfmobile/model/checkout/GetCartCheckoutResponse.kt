/*
 * Maps the checkout cart JSON, through Gson field names, into one Parcelable object. It holds
 * three cart sections (food, cellar, non-food), payment entries, previously accumulated coupons,
 * totals and a list of blocking restriction strings.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Amounts arrive as strings rather than numbers, so callers must parse them before doing
 * arithmetic. An explicit JSON null for payment_info or coupons_prev_accumulated replaces the
 * empty-list default with null.
 */
@Parcelize
data class GetCartCheckoutResponse(
    @SerializedName("analytics")
    val analytics: AnalyticsCheckout? = null,
    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("food")
    val food: CartType? = null,
    @SerializedName("cellar")
    val cellar: CartType? = null,
    @SerializedName("non_food")
    val nonFood: CartType? = null,
    @SerializedName("login_status")
    val loginStatus: String? = null,
    @SerializedName("payment_info")
    val payments: List<PaymentInfoCheckout>? = listOf(),
    @SerializedName("previous_saving_amount")
    val previousSavingAmount: String? = null,
    @SerializedName("coupons_prev_accumulated")
    val couponsPrevAccumulated: List<CouponCheckout>? = listOf(),
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("total_amount_with_discounts")
    val totalAmountWithDiscount: String? = null,
    @SerializedName("blocking_restriction")
    val blockingRestriction: List<String>? = null
) : Parcelable
