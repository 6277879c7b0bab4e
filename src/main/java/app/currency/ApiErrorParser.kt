/*
 * Turns an ApiError's raw error body into a CommonApiErrorBody, or returns null when the error is
 * null or the body can't be parsed. It first drops any text before the first '{' and parses the
 * rest as a JSON object. If that fails, it reads the whole trimmed body as a JSON string literal
 * and parses the unwrapped text leniently.
 */
package app.currency

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.evverel.core.domain.model.common.ApiError
import logging.Logger2 as Logger
import java.io.StringReader

fun parseCommonApiErrorBody(apiError: ApiError?): CommonApiErrorBody? {
    if (apiError == null) {
        return null
    }
    val tag = "ApiError.asCommonApiErrorBody"
    Logger.debug(tag, "errorBody: ${apiError.errorBody}")

    val gson = Gson()

    var raw = apiError.errorBody.trim()

    // The body is cut only if non-blank text follows a '{'. For example, `Error: {"code":"E1"}`
    // becomes `{"code":"E1"}`.
    if (raw.substringAfter('{', "").isNotBlank()) {
        raw = "{" + raw.substringAfter('{', "")
    }

    return try {
        // 1st attempt: normal JSON
        gson.fromJson(raw, CommonApiErrorBody::class.java)

    } catch (e: Exception) {
        // 2nd attempt: JSON-in-a-string
        try {
            val unwrapped = gson.fromJson(apiError.errorBody.trim(), String::class.java)
            val reader = JsonReader(StringReader(unwrapped))
            reader.isLenient = true
            return gson.fromJson(reader, CommonApiErrorBody::class.java)
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to parse cleaned errorBody: $raw", ex)
            null
        }
    }
}
