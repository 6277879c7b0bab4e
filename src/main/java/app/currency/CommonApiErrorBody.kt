/*
 * Holds the code and message fields that Gson reads from an error body.
 */
package app.currency

import com.google.gson.annotations.SerializedName

data class CommonApiErrorBody(
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String
)
