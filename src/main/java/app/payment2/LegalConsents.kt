/*
 * Holds two legal text strings and four Boolean consent flags, all read-only after construction.
 */
package app.payment2

class LegalConsents(
    val firstLegalText: String,
    val secondLegalText: String,
    val policy: Boolean,
    val health: Boolean,
    val popupHealth: Boolean,
    val popupLocation: Boolean
)
