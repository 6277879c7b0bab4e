/*
 * A closed set of four card intents: two carry a card id, one a quantity as raw text, and one a
 * checked flag.
 */
package app.ui.payments

internal sealed interface CardIntent {
    class CardDetailsIntent(val cardId: String) : CardIntent
    class CardSelectIntent(val cardId: String) : CardIntent
    class QuantityChangedIntent(val quantity: String) : CardIntent
    class CardCheckedIntent(val checked: Boolean) : CardIntent
}
