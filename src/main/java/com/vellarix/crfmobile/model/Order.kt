/*
 * Order entry read from JSON with a TYPE tag, so one list can hold real orders and a LOADING
 * placeholder; dateFormat converts the ISO submitted date for display on each read.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import app.barcode.DateUtils

class Order(val type: TYPE?) {

    val dateFormat: String
        get() = DateUtils.isoToDisplayDate(date)

    @SerializedName("submitted_date_iso")
    var date: String? = null

    @SerializedName("order_detail_url")
    var detailUrl: String? = null

    @SerializedName("oms_order_id")
    var omsOrderId: String? = null

    @SerializedName("original_amount")
    var amount: String? = null

    @SerializedName("orderId")
    var orderId: String? = null

    @SerializedName("num_prods")
    var numProds = 0

    /**
     * Copies every field into a new Order of the same type; it returns Any, so callers must cast
     * the result.
     */
    fun clone(): Any {
        val order = Order(type)
        order.omsOrderId = omsOrderId
        order.detailUrl = detailUrl
        order.amount = amount
        order.numProds = numProds
        order.date = date
        order.orderId = orderId
        return order
    }

    enum class TYPE {
        ORDER, LOADING
    }
}
