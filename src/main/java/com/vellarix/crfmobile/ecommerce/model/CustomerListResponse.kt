/*
 * Gson-mapped response holding a customer id and that customer's shopping lists, both nullable.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class CustomerListResponse(
    @SerializedName("customer_id") val customerId: String?,
    @SerializedName("customer_shopping_lists") val customerShoppingList: List<CustomerList>?
)
