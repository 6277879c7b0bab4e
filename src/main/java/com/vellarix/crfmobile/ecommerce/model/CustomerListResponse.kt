package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Either field may be null, so callers must handle a missing list rather than only an empty one.
 */
data class CustomerListResponse(
    @c("customer_id") val customerId: String?,
    @c("customer_shopping_lists") val customerShoppingList: List<CustomerList>?
)
