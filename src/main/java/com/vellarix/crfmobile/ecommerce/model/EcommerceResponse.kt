package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Property names differ from wire keys in places, such as redirectionUrlRel read from "location".
 * Facets and results are var, so they can be replaced after mapping while other fields stay fixed.
 */
data class EcommerceResponse(
    @Alias("location")
    val redirectionUrlRel: String?,
    @Alias("breadcrumb")
    val breadcrumb: ECommBreadcrumb?,
    @Alias("category")
    val category: ECommCategory?,
    @Alias("child_links")
    val child_links: ECommChildLinks?,
    @Alias("facets")
    var facets: ECommFacets?,
    @Alias("pageModel")
    val pageModel: ECommPageModel?,
    @Alias("promotion")
    val promotion: Any?,
    @Alias("results")
    var results: ECommResults?,
    @Alias("featured_products")
    val featureProducts: List<FeaturedProducts>?,
    @Alias("seo")
    val seo: ECommSeo?,
    @Alias("sibling_links")
    val sibling_links: ECommSiblingLinks?,
    @Alias("trade_banner")
    val trade_banner: ECommTradeBanner?
)
