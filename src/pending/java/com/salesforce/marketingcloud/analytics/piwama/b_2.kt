/*
 * Describes an app-close event for the c interface, with endpoint "track_event", type code 0 and
 * the given timestamp. Its payload holds only what a(json) writes.
 */
package com.salesforce.marketingcloud.analytics.piwama

import java.util.Date

import org.json.JSONObject

internal class b_2(
    private val timestamp: Date
) : c {
    override fun a(): String {
        return "app_close"
    }

    override fun b(): String {
        return "track_event"
    }

    override fun c(): Int {
        return 0
    }

    override fun d(): Date {
        return timestamp
    }

    override fun e(): JSONObject {
        val json = JSONObject()
        a(json)
        return json
    }
}
