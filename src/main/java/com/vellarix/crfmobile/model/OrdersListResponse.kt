/*
 * Holds the Gson-read orders_list and totalOrders values, extending JSession.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class OrdersListResponse: JSession() {
    @SerializedName("orders_list")
    var orderList: List<Order>? = null

    /**
     * Stays 0 when the response omits totalOrders.
     */
    @SerializedName("totalOrders")
    var ordersNumber = 0
}
