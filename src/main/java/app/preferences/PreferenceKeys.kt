/*
 * Sealed set of typed DataStore keys; PoiIdsKey stores a set of strings.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

sealed class PreferenceKeys<Type>(
    val key: Preferences.Key<Type>
) {
    object PoiIdsKey : PreferenceKeys<Set<String>>(stringSetPreferencesKey("idPoi"))

}
