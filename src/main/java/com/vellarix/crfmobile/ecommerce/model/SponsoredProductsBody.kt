/*
 * Gson request body for sponsored products; every property is mutable, and all but numberAds are
 * nullable.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * numberAds is written under the JSON key numberOfAds and defaults to 1.
 */
data class SponsoredProductsBody(
    @SerializedName("slotId") var slotId: String? = null,
    @SerializedName("placement") var placement: String? = null,
    @SerializedName("numberOfAds") var numberAds: Int = 1,
    @SerializedName("filter") var filter: List<List<String>>? = null,
    @SerializedName("searchterms") var searchTerms: String? = null,
)
