/*
 * Holds one promotion entry parsed by Gson. Every field is a nullable val that stays null when its
 * JSON key is missing.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class GenericPromotionsAdvantages {
    /**
     * Read from the JSON key "title", not "description".
     */
    @SerializedName("title") val description: String? = null
    @SerializedName("imagen") val imagen: String? = null
    @SerializedName("link") val link: String? = null
    @SerializedName("tipo") val type: String? = null
    @SerializedName("linkapp") val linkApp: String? = null
    @SerializedName("target") val target: String? = null
}
