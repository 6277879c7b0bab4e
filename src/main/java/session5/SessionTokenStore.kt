/*
 * Saves a session token to preferences and fetches user settings for a value parsed from it.
 */
package session5

import app.prefs.PreferenceStore
import app.rewards2.AccountRepository

class SessionTokenStore(
    private val localCache: PreferenceStore,
    private val sessionRepository: AccountRepository
) {
    fun saveToken(token: String) {
        localCache.putString("SESSION_TOKEN", token)
        // A null parse skips the fetch, and the token stays saved.
        with(AccountRepository) { token.parseDataGr() }?.let {
            sessionRepository.fetchUserSettings(it)
        }
    }
}
