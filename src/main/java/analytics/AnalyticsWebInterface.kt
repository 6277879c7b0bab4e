/*
 * Bridges a web page's JavaScript to Firebase Analytics. logEvent turns the page's JSON parameter
 * text into a Bundle through bundleFromJson before logging, and setUserProperty passes its value
 * straight through.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered on web views as "AnalyticsWebInterface": forwards the events and user properties that
 * the page's JavaScript sends to Firebase Analytics.
 */
class AnalyticsWebInterface(context: Context) {

    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Only methods with this annotation can be called from the page's JavaScript.
     */
    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        Logger2.debug("logEvent:$name")
        analytics.logEvent(name, bundleFromJson(jsonParams))
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        Logger2.debug("setUserProperty:$name")
        analytics.setUserProperty(name, value)
    }

    private fun bundleFromJson(json: String?): Bundle {
        val result = Bundle()
        // Null or empty text gives an empty Bundle, and the event is still logged, with no
        // parameters.
        if (json.isNullOrEmpty()) return result
        try {
            val jsonObject = JSONObject(json)
            for (key in jsonObject.keys()) {
                // Only String, Int, Long and Double values are kept. For example
                // {"a":"x","n":3,"ok":true} gives a="x" and n=3, while ok, and any nested object
                // or array, is logged and skipped.
                when (val value = jsonObject.get(key)) {
                    is String -> result.putString(key, value)
                    is Int -> result.putInt(key, value)
                    is Long -> result.putLong(key, value)
                    is Double -> result.putDouble(key, value)
                    else -> Logger2.debug("Value for key $key not one of [String, Integer, Long, Double]")
                }
            }
        } catch (e: JSONException) {
            // Text that fails to parse also gives an empty Bundle, and the event is still logged.
            Logger2.debug("Failed to parse JSON, returning empty Bundle.")
        }
        return result
    }
}
