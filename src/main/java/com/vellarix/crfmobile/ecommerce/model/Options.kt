/*
 * Carries one option that Gson reads from JSON, with an optional price range.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Options(
    @SerializedName("text")
    var text: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("category_url")
    val categoryUrl: String?,
    @SerializedName("selected")
    val optionSelected: Boolean?,
    @SerializedName("max_price")
    val maxPrice: Double? = null,
    @SerializedName("min_price")
    val minPrice: Double? = null
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; starts at 0.
     */
    var orderOption: Long = 0L
}
