/*
 * Describes a failed request as a serializable record of status code, raw error body and request
 * path. The companion helpers build one in three ways: from a Retrofit Response, from the JSON in
 * a Throwable's message, or as a generic fallback for anything else. logger writes the error to
 * the log and returns the same object, so it can sit inside a call chain.
 */
package com.evverel.core.domain.model.common

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import logging.Logger2
import retrofit2.Response
import app.convert.prettyJson
import java.io.Serializable
import java.io.StringReader

data class ApiError(
    @SerializedName("code")
    val code: Int,
    @SerializedName("errorBody")
    val errorBody: String,
    @SerializedName("path")
    val path: String
): Serializable{
    override fun toString(): String {
        return """
        code: $code,
        errorBody: ${errorBody.prettyJson()},
        path: $path
    """.trimIndent()
    }

    companion object {
        /**
         * Code -1 and path "--" mark an error that came with no HTTP response.
         */
        fun fromThrowable(t: Throwable) =
            ApiError(-1, "Other Exception: $t", "--")

        fun ApiError.logger(): ApiError {
            Logger2.d("ApiError.logger", this.toString())
            return this
        }

        // The message may carry a serialized ApiError; anything unparsable falls back to a generic error.
        fun Throwable.toApiError(): ApiError {
            // A null message cannot be parsed, so the fallback is used at once.
            val message = this.message ?: return fromThrowable(this)
            return try {
                val gson = Gson()
                gson.fromJson(
                    JsonReader(StringReader(message)).apply {
                        // Lenient mode also accepts loosely written JSON, such as unquoted names
                        // or single-quoted strings.
                        isLenient = true
                    },
                    ApiError::class.java
                )
            } catch (e: Throwable) {
                fromThrowable(this)
            }
        }

        fun <T> Response<T>.fromResponse(): ApiError {
            // Keeps only the URL path, so "/api/v1/users?id=3" gives "/api/v1/users".
            val requestPath = raw().request.url.toUrl().path
            val code = this.code()
            // string() reads and closes the body, so the body can be read only once from this
            // Response.
            val errorBody = this.errorBody()?.string() ?: "empty error body"
            return ApiError(
                code = code,
                path = requestPath,
                errorBody = errorBody
            )
        }
    }
}
