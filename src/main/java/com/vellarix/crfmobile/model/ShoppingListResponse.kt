/*
 * Gson model of a customer's shopping lists, previous orders and order-product count, built on
 * JSession.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so JSON keys that are absent keep these values.
 */
data class ShoppingListResponse(
    @SerializedName("all_order_products")
    var allOrderProducts: Int = 0,
    @SerializedName("customer_id")
    var idCustomer: String? = "",
    @SerializedName("customer_previous_orders")
    var listOrder: List<CustomerPreviousOrdersList>? = null,
    @SerializedName("customer_shopping_lists")
    var lists: List<CustomerShoppingList>? = null,
) : JSession()
