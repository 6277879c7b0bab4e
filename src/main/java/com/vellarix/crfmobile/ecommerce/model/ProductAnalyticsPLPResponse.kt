/*
 * Gson target for two optional strings. Each stays null when its JSON key is absent.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ProductAnalyticsPLPResponse(
    @SerializedName("impressions")
    var impressions: String? = null,
    @SerializedName("initial")
    var initial: String? = null
)
