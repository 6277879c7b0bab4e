/*
 * Holds a deeplink whose plainText and mktype are required, while ctaText and mkValue are
 * optional.
 */
package app.chat

data class ClubIADeeplink(
    val plainText: String,
    val mktype: String,
    val ctaText: String?,
    val mkValue: String?
)
