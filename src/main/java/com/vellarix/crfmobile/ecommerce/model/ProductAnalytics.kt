/*
 * Carries one product's analytics attributes, mostly as nullable strings that default to empty.
 * Only itemInternalID is non-null, and index defaults to null.
 */
package com.vellarix.crfmobile.ecommerce.model

data class ProductAnalytics(
    val itemID: String? = "",
    val itemName: String? = "",
    val itemCategory: String? = "",
    val itemVariant: String? = "",
    val itemBrand: String? = "",
    val price: String? = "",
    val itemSms: String? = "",
    val coupon: String? = "",
    val discount: String? = "",
    val shipping: String? = "",
    val quantity: String? = "",
    val itemEan: String? = "",
    val itemInternalID: String = "",
    val index: Int? = null,
)
