package app.mapper2

import app.card2.CardStatus

/**
 * The card status as the card service sends it, matched by name whatever its case; a missing or
 * unknown status reads as INACTIVE, so the card is never shown active without the service saying so.
 */
fun String?.toCardStatus(): CardStatus =
    CardStatus.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: CardStatus.INACTIVE
