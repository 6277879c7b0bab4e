/*
 * The intents the card view model accepts; InitialIntent is the only one.
 */
package app.card.ui

internal sealed interface UiIntent {
    data object InitialIntent : UiIntent
}
