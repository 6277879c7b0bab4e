/*
 * Holds one private flag, isPaperZeroEnabled, which nothing outside the class can read.
 */
package app.payment2

class UserPreference(
    private val isPaperZeroEnabled: Boolean,
)
