/*
 * Gson model for the ClubIA legal section: a title, a description, a chat warning text and a list
 * of legal options.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Términos Legales de ClubIA
 * (legalDescription, legalOptions, legalTitle, legalWarningChat)
 */
class LegalTerms {
    @SerializedName("legalDescription")
    val legalDescription: String? = null

    /**
     * Each JSON element becomes a LegalOption; the list is null when the key is absent.
     */
    @SerializedName("legalOptions")
    val legalOptions: List<LegalOption>? = null

    @SerializedName("legalTitle")
    val legalTitle: String? = null

    @SerializedName("legalWarningChat")
    val legalWarningChat: String? = null
}
