/*
 * Load is the only intent, so a when over it stays exhaustive.
 */
package app.personalinfo

sealed interface PersonalInfoIntent {
    object LoadIntent : PersonalInfoIntent
}
