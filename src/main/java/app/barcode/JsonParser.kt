/*
 * Reads one value from a JSON object string. A missing key and unparseable JSON (which is logged)
 * both return an empty string, so callers can't tell either case from a stored empty value.
 */
package app.barcode

import app.coupon2.logMessage
import org.json.JSONException
import org.json.JSONObject

class JsonParser {
    companion object {
        fun getValueFromJson(json: String, key: String): String {
            return try {
                val jsonObject = JSONObject(json)
                if (jsonObject.has(key)) {
                    jsonObject.getString(key)
                } else {
                    ""
                }
            } catch (e: JSONException) {
                logMessage("JSONParseUtils --> getValueFromJSONString catch error: ${e.message}")
                ""
            }
        }
    }
}
