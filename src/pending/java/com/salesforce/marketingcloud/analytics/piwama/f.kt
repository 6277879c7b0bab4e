/*
 * Describes a cart event for "track_cart" with type code 888. e() builds the payload by running
 * a(json) and then adding the stored cart's contents.
 */
package com.salesforce.marketingcloud.analytics.piwama

import com.salesforce.marketingcloud.analytics.PiCart

import java.util.Date

import org.json.JSONObject

internal class f(
    private val piCart: PiCart,
    private val timestamp: Date
) : c {
    override fun a(): String {
        return ""
    }

    override fun b(): String {
        return "track_cart"
    }

    override fun c(): Int {
        return 888
    }

    override fun d(): Date {
        return timestamp
    }

    override fun e(): JSONObject {
        val json = JSONObject()
        a(json)

        // An empty cart is sent as clear_cart=true rather than as a cart object.
        if (piCart.cartItems().isNotEmpty()) {
            json.put("cart", piCart._toJson())
        } else {
            json.put("clear_cart", true)
        }

        return json
    }
}
