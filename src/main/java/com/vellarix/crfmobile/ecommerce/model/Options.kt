package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

data class Options(
    @c("text")
    var text: String?,
    @c("url")
    val url: String?,
    @c("category_url")
    val categoryUrl: String?,
    @c("selected")
    val optionSelected: Boolean?,
    @c("max_price")
    val maxPrice: Double? = null,
    @c("min_price")
    val minPrice: Double? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it and
     * copies reset it to 0.
     */
    var orderOption: Long = 0L
}
