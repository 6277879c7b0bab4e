/*
 * Defines the intents the card PIN view model accepts: submitting entered digits, and closing,
 * which clears errors.
 */
package app.cardpin

sealed interface CardPinIntent {

    class SubmitPinIntent(
        val cardId: String,
        val fidelity: String,
        val lastDigits: String
    ) : CardPinIntent

    object CloseIntent : CardPinIntent
}
