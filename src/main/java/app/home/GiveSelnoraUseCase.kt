/*
 * Marks Selnora as given and stores the subcheque id it went to.
 */
package app.home

import app.prefs.PreferenceStore

class GiveSelnoraUseCase(private val localCache: PreferenceStore) {

    fun giveSelnora(idSubcheque: String) {
        localCache.putBoolean("SELNORA_GIVEN",true)
        localCache.putString("SELNORA_GIVEN_SUBCHEQUE",idSubcheque)
    }
}
