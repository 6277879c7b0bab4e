/*
 * Reads a string field from a JSON object, returning null when getString throws JSONException, for
 * example for a missing key.
 */
package com.salesforce.marketingcloud.extensions

import androidx.annotation.Nullable

import org.json.JSONException
import org.json.JSONObject

internal fun JSONObject.a(@Nullable name: String): String? = try {
    getString(name)
} catch (e: JSONException) {
    null
}
