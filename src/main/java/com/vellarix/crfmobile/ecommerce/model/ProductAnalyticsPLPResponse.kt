package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields stay null when the response omits the key.
 */
data class ProductAnalyticsPLPResponse(
    @c("impressions")
    var impressions: String? = null,
    @c("initial")
    var initial: String? = null
)
