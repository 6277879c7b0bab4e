/*
 * Gson model that wraps a single legal text string.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Texto Legal
 * (legalText1)
 */
class LegalText {
    @SerializedName("legalText1")
    val legalText1: String? = null
}
