/*
 * Defines the movements screen's intents: a plain reload, or a load that carries the card and
 * period values.
 */
package app.feature.flags

sealed interface CardMovementsIntent {
    object ReloadIntent : CardMovementsIntent

    class LoadMovementsIntent(
        val cardId: String,
        val cardType: String,
        val amount: String,
        val operationDate: String,
        val startDate: String,
        val endDate: String
    ) : CardMovementsIntent
}
