/*
 * Gson enum of message content kinds, each matched to a lowercase JSON string.
 */
package app.poll

import com.google.gson.annotations.SerializedName

enum class ContentType2 {
    @SerializedName("deeplink")
    DEEPLINK,
    @SerializedName("text")
    TEXT,
    @SerializedName("componentes")
    COMPONENTES
}
