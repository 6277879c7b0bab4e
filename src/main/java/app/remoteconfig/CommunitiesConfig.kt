/*
 * Gson model for a communities section: a title, a description and a list of community entries.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Comunidades
 * (description, listCommunities, title)
 */
class CommunitiesConfig {
    @SerializedName("description")
    val description: String? = null

    /**
     * Each element is parsed into a CommunityItem with image, text and url; this stays null when
     * the key is absent.
     */
    @SerializedName("listCommunities")
    val listCommunities: ArrayList<CommunityItem>? = null

    @SerializedName("title")
    val title: String? = null
}
