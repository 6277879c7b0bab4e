/*
 * Describes a conversion event for "track_conversion" with type code 88888. e() runs a(json) on a
 * new object. It then copies the order's shipping, order number, discount and cart JSON into it.
 */
package com.salesforce.marketingcloud.analytics.piwama

import com.salesforce.marketingcloud.analytics.PiOrder

import java.util.Date

import org.json.JSONObject

internal class g(
    private val piOrder: PiOrder,
    private val timestamp: Date
) : c {
    override fun a(): String {
        return ""
    }

    override fun b(): String {
        return "track_conversion"
    }

    override fun c(): Int {
        return 88888
    }

    override fun d(): Date {
        return timestamp
    }

    override fun e(): JSONObject {
        val json = JSONObject()
        a(json)
        json.put("shipping", piOrder.shipping())
        json.put("order_number", piOrder.orderNumber())
        json.put("discount", piOrder.discount())
        // The cart is always nested as PiCart._toJson(), even when it is empty, unlike the
        // clear_cart case in f.
        json.put("cart", piOrder.cart()._toJson())
        return json
    }
}
