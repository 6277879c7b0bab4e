/*
 * Holds one Gson-read banner with its text, image, ad id, position, seller, link and product
 * cards.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and defaults to null, so an absent key leaves it null.
 */
data class CitrusBanners(
    @SerializedName("secondary_background_image")
    var backgroundImage: String? = null,
    @SerializedName("banner_text")
    var bannerText:String? = null,
    @SerializedName("citrus_ad_id")
    var citrusAdId:String? = null,
    @SerializedName("position")
    var position:Long? = null,
    @SerializedName("product_cards_formatted")
    var items: List<ProductItem>? = null,

    @SerializedName("cta_link_app")
    var ctaLink:String? = null,
    @SerializedName("seller_id")
    var sellerId:String? = null,
)
