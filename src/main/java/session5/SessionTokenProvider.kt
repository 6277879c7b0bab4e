/*
 * Reads the stored session token from preferences, returning null when it is empty.
 */
package session5

import app.prefs.PreferenceStore

class SessionTokenProvider(private val localCache: PreferenceStore) {

    fun getSessionToken(): String? {
        return localCache.getString("SESSION_TOKEN")
            .run { if(isEmpty()) null else this }
    }

}
