/*
 * Models a product impressions analytics payload as Gson-mapped data classes: one wrapper holds a
 * list of Impressions. Each impression carries flat string and number fields plus two nested
 * objects, ProductDimensions and ProductMetrics, for ecommerce-specific values. Every property is
 * a mutable var with a default, so an instance can be built empty and filled in field by field.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ProductAnalyticsResponse(
    @SerializedName("impressions")
    var impressions: ArrayList<Impressions> = arrayListOf()
) {
    /**
     * A single product entry in which every value is nullable, and price is kept as a string
     * rather than a number.
     */
    data class Impressions(
        @SerializedName("brand")
        var brand: String? = null,
        @SerializedName("category")
        var category: String? = null,
        @SerializedName("coupon")
        var coupon: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("list")
        var list: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("position")
        var position: Int? = null,
        @SerializedName("price")
        var price: String? = null,
        @SerializedName("productDimensions")
        var productDimensions: ProductDimensions? = ProductDimensions(),
        @SerializedName("productMetrics")
        var productMetrics: ProductMetrics? = ProductMetrics(),
        @SerializedName("quantity")
        var quantity: Int? = null,
        @SerializedName("variant")
        var variant: String? = null,
        @SerializedName("item_category")
        var itemCategory1: String? = null,
        @SerializedName("item_category2")
        var itemCategory2: String? = null,
        @SerializedName("item_category3")
        var itemCategory3: String? = null,
        @SerializedName("item_category4")
        var itemCategory4: String? = null,
    )

    data class ProductDimensions(
        @SerializedName("ecProductInternalId")
        var ecProductInternalId: String? = null,
        @SerializedName("ecProductSMS")
        var ecProductSMS: String? = null,
        @SerializedName("ecProductShipping")
        var ecProductShipping: String? = null
    )

    data class ProductMetrics(
        @SerializedName("ecProductDiscount")
        var ecProductDiscount: String? = null
    )
}
