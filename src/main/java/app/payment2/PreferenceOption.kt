/*
 * One Boolean option inside a DataPreference, placed by its section and its order integer.
 */
package app.payment2

class PreferenceOption(
    val section: String,
    val sectionName: String,
    val description: String,
    val order: Int,
    val type: String,
    val value: Boolean,
)
