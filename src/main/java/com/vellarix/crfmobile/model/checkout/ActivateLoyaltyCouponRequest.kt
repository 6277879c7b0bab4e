/*
 * Gson request body that lists coupon IDs under the key coupons, empty by default.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

class ActivateLoyaltyCouponRequest(@field:SerializedName("coupons") val couponsId: List<String>? = emptyList())
