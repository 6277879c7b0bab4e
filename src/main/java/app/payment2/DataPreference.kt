/*
 * Named, ordered group of PreferenceOption entries; UserProfile holds a list of these privately.
 */
package app.payment2

class DataPreference(
    val name: String,
    val order: Int,
    val option: List<PreferenceOption>,
)
