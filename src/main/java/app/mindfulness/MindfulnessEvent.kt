/*
 * Defines the one-off events from the mindfulness screen; its only case carries error text.
 */
package app.mindfulness

public sealed class MindfulnessEvent {
    public data class Error(
        public val message: kotlin.String,
    ) : MindfulnessEvent()
}
