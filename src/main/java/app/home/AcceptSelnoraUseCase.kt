/*
 * Sets the SELNORA_ACCEPTED flag to true in the preference store.
 */
package app.home

import app.prefs.PreferenceStore

class AcceptSelnoraUseCase(private val localCache: PreferenceStore) {

    fun acceptSelnora() {
        localCache.putBoolean("SELNORA_ACCEPTED",true)
    }
}
