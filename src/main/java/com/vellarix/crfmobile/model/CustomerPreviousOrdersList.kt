package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * The key "date" is read into lastModifiedDate, and "id" into idList.
 */
data class CustomerPreviousOrdersList(
    @c("date") var lastModifiedDate: String? = "",
    @c("id") var idList: String? = "",
    @c("items_quantity") var itemsQuantity: Int = 0,
    @c("order_amount") var order_amount: String? = ""
)
