/*
 * Holds named text settings for the app, such as policy, payment and checkout entries; every field
 * defaults to an empty string.
 */
package app.config

class AppTexts(
    val subscriptionsImage: String = "",
    val carrefourWhatsApp: String = "",
    val accountPrivacyPolicy: String = "",
    val payment: String = "",
    val privacyPolicy: String = "",
    val privacyPolicyDigitalMedia: String = "",
    val termsAndConditionsDigitalMedia: String = "",
    val termsAndConditions: String = "",
    val urlImageCheckout: String= "",
    val textoTituloCheckout: String = "",
    val textoPiePaginaCheckout: String = ""
)
