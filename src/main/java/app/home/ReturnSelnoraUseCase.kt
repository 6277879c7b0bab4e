/*
 * Sets the SELNORA_RETURNED flag to true in the preference store.
 */
package app.home

import app.prefs.PreferenceStore

class ReturnSelnoraUseCase(private val localCache: PreferenceStore) {

    fun returnSelnora() {
        localCache.putBoolean("SELNORA_RETURNED",true)
    }
}
