/*
 * Record of a customer's previous order, mapped by Gson. The JSON keys "date" and "id" map onto
 * lastModifiedDate and idList.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class CustomerPreviousOrdersList(
    @SerializedName("date") var lastModifiedDate: String? = "",
    @SerializedName("id") var idList: String? = "",
    @SerializedName("items_quantity") var itemsQuantity: Int = 0,
    @SerializedName("order_amount") var order_amount: String? = ""
)
