/*
 * Lists five kinds of card change, each named after the card data it concerns.
 */
package app.card2

enum class CardChangeType {
    HAS_CARD_CHANGED_GLOBAL_POSITION,
    HAS_CARD_CHANGED_MOVEMENTS,
    HAS_CARD_CHANGED_EXTRACTS,
    HAS_CARD_CHANGED_EXTRACTS_HISTORY,
    HAS_CARD_CHANGED_RECEIPTS
}
