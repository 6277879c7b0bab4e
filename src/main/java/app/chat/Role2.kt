/*
 * Chat roles that Gson reads and writes as the strings user and model.
 */
package app.chat

import com.google.gson.annotations.SerializedName

enum class Role2 {
    @SerializedName("user")
    USER,

    @SerializedName("model")
    MODEL
}
