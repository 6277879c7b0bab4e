// Stand-in for the marketing-cloud push SDK's analytics stats (com.salesforce.marketingcloud
// .analytics.stats): the payload an analytics event carries and the stats manager's log tag.
package com.salesforce.marketingcloud.analytics.stats

import org.json.JSONException
import org.json.JSONObject

/** The JSON body of an analytics event. */
class EventPayload(val json: JSONObject = JSONObject()) {
    @Throws(JSONException::class)
    fun setDuration(seconds: Int) {
        json.put("duration", seconds)
    }
}

object StatsManager {
    const val TAG = "StatsManager"
}
