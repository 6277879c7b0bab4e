/*
 * Gson request body pairing a selected flag, default false, with an optional type string.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

class ActivateNoLoyaltyCouponRequest(@field:SerializedName("selected") val selected: Boolean? = false,
                                     @field:SerializedName("type") val type: String? = null)
