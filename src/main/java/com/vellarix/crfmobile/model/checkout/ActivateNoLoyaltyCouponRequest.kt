package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * Defaults send selected as false with type null unless both are given.
 */
class ActivateNoLoyaltyCouponRequest(@field:c("selected") val selected: Boolean? = false,
                                     @field:c("type") val type: String? = null)
