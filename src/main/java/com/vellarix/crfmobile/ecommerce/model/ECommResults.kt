/*
 * Holds one page of e-commerce results as Gson reads it from JSON. Sponsored banners and sponsored
 * products are kept apart from the regular items.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. Only the two sponsored lists default to null when left out of the
 * constructor.
 */
data class ECommResults(
    @SerializedName("citrus_banners")
    var citrusBanners: List<CitrusBanners>? = null,
    @SerializedName("citrus_sponsored_products")
    var citrusSponsoredProducts: List<ProductItem>? = null,
    @SerializedName("items")
    var items: List<ProductItem>?,
    @SerializedName("pagination")
    val pagination: Pagination?,
    @SerializedName("sort_options")
    val sortOptions: List<SortOptions>?,
    @SerializedName("total_results")
    val totalResults: Long?
) {
}
