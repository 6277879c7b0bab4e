package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Every field is mutable and defaults to null, so a banner can be built empty and filled field by
 * field after parsing.
 */
data class CitrusBanners(
    @c("secondary_background_image")
    var backgroundImage: String? = null,
    @c("banner_text")
    var bannerText:String? = null,
    @c("citrus_ad_id")
    var citrusAdId:String? = null,
    @c("position")
    var position:Long? = null,
    @c("product_cards_formatted")
    var items: List<ProductItem>? = null,

    @c("cta_link_app")
    var ctaLink:String? = null,
    @c("seller_id")
    var sellerId:String? = null,
)
