package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Textos e Imágenes de Chat
 * (avatarAccess, avatarChat, emptyChat, error)
 */
class ChatStrings {
    /**
     * These are read from the clubIAImages object in ClubIaConfig.
     */
    @SerializedName("avatarAccess")
    val avatarAccess: String? = null

    @SerializedName("avatarChat")
    val avatarChat: String? = null

    @SerializedName("emptyChat")
    val emptyChat: String? = null

    @SerializedName("error")
    val error: String? = null
}
