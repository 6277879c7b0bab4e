/*
 * Holds one-shot actions that the extracts screen model sends to its view.
 */
package app.config2

sealed interface CardEffect {
    class OpenUrlEffect(val url: String) : CardEffect
}
