package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * featuredProducts is a var while the breadcrumb and links are fixed once built.
 */
data class ECommFeaturedResponse(
    @c("breadcrumb")        val breadcrumb: ECommBreadcrumb?,
    @c("child_links")       val child_links: ECommChildLinks?,
    @c("featured_products") var featuredProducts: List<FeaturedProducts>?
)
