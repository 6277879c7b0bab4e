/*
 * Featured-products response: breadcrumb, child links and product list, read by Gson from
 * snake_case keys.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommFeaturedResponse(
    @SerializedName("breadcrumb")        val breadcrumb: ECommBreadcrumb?,
    @SerializedName("child_links")       val child_links: ECommChildLinks?,
    @SerializedName("featured_products") var featuredProducts: List<FeaturedProducts>?
)
