/*
 * Gson model that holds four URL strings: privacy policy and terms and conditions, each in a
 * standard and a digital-media variant.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * URLs de Políticas de Privacidad
 * (privacyPolicyUrl, privacyPolicyDigitalMediaUrl, termsAndConditionsUrl, termsAndConditionsDigitalMediaUrl)
 */
class PrivacyPolicyUrls {
    /**
     * Each URL is kept as a raw string; nothing here checks its format or whether it is present.
     */
    @SerializedName("privacyPolicyUrl")
    val privacyPolicyUrl: String? = null

    @SerializedName("privacyPolicyDigitalMediaUrl")
    val privacyPolicyDigitalMediaUrl: String? = null

    @SerializedName("termsAndConditionsUrl")
    val termsAndConditionsUrl: String? = null

    @SerializedName("termsAndConditionsDigitalMediaUrl")
    val termsAndConditionsDigitalMediaUrl: String? = null
}
