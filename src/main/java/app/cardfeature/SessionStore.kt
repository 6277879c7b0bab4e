/*
 * Reports whether a non-empty value is stored under the USER_PASS_SFC key; read errors become a
 * failed Result.
 */
package app.cardfeature

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class SessionStore(
    private val localPreferences: PreferenceStore,
) {
    fun hasUserPass(): Result<Boolean> {
        return runCatching {
            localPreferences.getString(StorageKey.USER_PASS_SFC.value).isNotEmpty()
        }
    }
}
