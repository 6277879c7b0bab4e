/*
 * Gson-mapped featured section pairing an optional banner and CMS content id with products.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

import com.evverel.core.domain.model.news.Banner

/**
 * Both the products list and each entry in it may be null.
 */
data class FeaturedProducts(
    @SerializedName("banner")
    var banner: Banner?,
    @SerializedName("cms_content_id")
    var cmsContentId: String?,
    @SerializedName("products")
    var products: List<ProductItem?>?
)
