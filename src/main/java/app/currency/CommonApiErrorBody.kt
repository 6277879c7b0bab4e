package app.currency

import com.google.gson.annotations.SerializedName as Alias

/**
 * Common error payload carrying a code and a message.
 */
data class CommonApiErrorBody(
    @Alias("code") val code: String,
    @Alias("message") val message: String
)
