/*
 * Wraps a single string that Gson writes under the JSON key value.
 */
package app.request3

import com.google.gson.annotations.SerializedName

data class MessageContentRequest(

    @SerializedName("value")
    val value: String,
)
