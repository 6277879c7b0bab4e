/*
 * Defines the intents for the mindfulness screen; the only case carries the Context that the view
 * model uses to resolve strings.
 */
package app.mindfulness

import android.content.Context

public sealed class MindfulnessIntent {
    public data class GetData(
        public val context: Context,
    ) : MindfulnessIntent()
}
