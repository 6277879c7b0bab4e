/*
 * Groups a finder's sponsored content: one spotlight banner, shopline banners and sponsored
 * products. No field has a default, so each must be passed.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class FinderSponsoredProductsResponse(
    @SerializedName("spotlight_banner")
    var bannerX : CitrusBanners?,
    @SerializedName("citrus_banners_shopline")
    var banners : List<CitrusBanners>?,
    @SerializedName("citrus_sponsored_products")
    var sponsoredProducts : List<ProductItem>?
)
