package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * The property name differs from the serialized key "coupons"; the default sends an empty list.
 */
class ActivateLoyaltyCouponRequest(@field:c("coupons") val couponsId: List<String>? = emptyList())
