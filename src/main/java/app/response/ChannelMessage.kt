/*
 * Pairs a channel string with a data string, both defaulting to null.
 */
package app.response

import com.google.gson.annotations.SerializedName

class ChannelMessage(
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("data")
    val data: String? = null
)
