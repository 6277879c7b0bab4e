/*
 * Holds a text and an integer duration, both mutable and mapped from JSON keys.
 */
package app.chat

import com.google.gson.annotations.SerializedName

data class MessageDetail(
    @SerializedName("text")
    var text: String,
    @SerializedName("duration")
    var duration: Int
)
