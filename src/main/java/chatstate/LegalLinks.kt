/*
 * Holds the two fixed legal links, privacy policy and terms of use, which Conversation uses as its
 * default legalOptions.
 */
package chatstate

import app.config.ClubIALegalOption

object LegalLinks {
    val links = listOf(
        ClubIALegalOption("https://www.retailer.example/politica-de-privacidad/mas-info/clubia/", "", "Política de privacidad"),
        ClubIALegalOption("https://www.retailer.example/condiciones-uso-clubia/mas-info/", "", "Condiciones de uso")
    )
}
