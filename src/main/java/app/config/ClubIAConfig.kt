/*
 * Holds mutable Club IA screen content, with the promo and text fields starting as null.
 */
package app.config

class ClubIAConfig {

    var info: ClubIAPromo? = null
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    /**
     * The lists start empty rather than null, so iterating them needs no null check.
     */
    var legalOptions: List<ClubIALegalOption> = emptyList()
    var shortcuts: List<String> = emptyList()
    var categories: List<String> = emptyList()
}
