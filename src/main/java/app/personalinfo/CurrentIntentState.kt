/*
 * Wraps an intent; the view model emits it when a fetch fails.
 */
package app.personalinfo

class CurrentIntentState(
    val currentIntent: PersonalInfoIntent
)
