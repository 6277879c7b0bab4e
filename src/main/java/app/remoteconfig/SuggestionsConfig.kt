/*
 * Gson model that holds the list of ClubIA suggestion strings.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Sugerencias de ClubIA
 * (suggestions)
 */
class SuggestionsConfig {
    @SerializedName("suggestions")
    val suggestions: List<String>? = null
}
