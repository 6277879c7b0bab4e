/*
 * Gson fills this listing reply from the JSON keys named in the annotations; any absent key leaves
 * its field null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class EcommerceResponse(
    @SerializedName("location")
    val redirectionUrlRel: String?,
    @SerializedName("breadcrumb")
    val breadcrumb: ECommBreadcrumb?,
    @SerializedName("category")
    val category: ECommCategory?,
    @SerializedName("child_links")
    val child_links: ECommChildLinks?,
    @SerializedName("facets")
    var facets: ECommFacets?,
    @SerializedName("pageModel")
    val pageModel: ECommPageModel?,
    @SerializedName("promotion")
    val promotion: Any?,
    @SerializedName("results")
    var results: ECommResults?,
    @SerializedName("featured_products")
    val featureProducts: List<FeaturedProducts>?,
    @SerializedName("seo")
    val seo: ECommSeo?,
    @SerializedName("sibling_links")
    val sibling_links: ECommSiblingLinks?,
    @SerializedName("trade_banner")
    val trade_banner: ECommTradeBanner?
)
