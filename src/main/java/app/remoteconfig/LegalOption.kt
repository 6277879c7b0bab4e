/*
 * Gson model for one legal entry: its image, its link and a display name.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Opción Legal
 * (legalImage, legalLink, legalName)
 */
class LegalOption {
    @SerializedName("legalImage")
    val legalImage: String? = null

    @SerializedName("legalLink")
    val legalLink: String? = null

    @SerializedName("legalName")
    val legalName: String? = null
}
