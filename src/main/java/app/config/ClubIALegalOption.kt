/*
 * Immutable data class naming one Club IA legal option with its link and image.
 */
package app.config

data class ClubIALegalOption(
    val legalLink: String,
    val legalImage: String,
    val legalName: String
)
