/*
 * Decides whether Clubia access is granted and reports the answer through a callback. A remote
 * config flag or an existing login grants access at once on the caller's thread. Otherwise a
 * coroutine on the application scope and main dispatcher resolves a user id, stores it as the
 * client id and reports whether the session is valid. The lookup tries the stored user id, then
 * the sync use case, then ids derived from the cached token, and finally polls the store briefly
 * before giving up.
 */
package session2

import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation2.AuthSessionStore
import session5.GetSyncUserIdUseCase
import session5.SessionTokenProvider

class SessionTokenResolver(
    private val remoteConfig: RemoteConfig,
    private val availabilityProvider: AuthSessionStore,
    private val getCacheSessionTokenUseCase: SessionTokenProvider,
    private val getSyncUserIdUseCase: GetSyncUserIdUseCase,
    private val applicationScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
) {

    fun checkClubiaAccess(onResult: (Boolean) -> Unit) {
        if (remoteConfig.getBoolean(RemoteConfigKey.CLUBIA_ACTIVE.remoteName)) {
            onResult(true)
            return
        }

        if (availabilityProvider.isLoggedIn()) {
            onResult(true)
            return
        }

        // The callback may therefore run synchronously or later on the main dispatcher, and
        // callers must handle both.
        applicationScope.launch(mainDispatcher) {
            val resolvedToken = resolveSessionToken()
            if (resolvedToken.isNullOrBlank()) {
                onResult(false)
            } else {
                availabilityProvider.setClientId(resolvedToken)
                onResult(availabilityProvider.isSessionValid())
            }
        }
    }

    /**
     * Returns null when every source fails; the final poll adds at most about 500 ms (5 × 100 ms).
     */
    private suspend fun resolveSessionToken(): String? {
        val knownUserId = availabilityProvider.getUserId()
        if (!knownUserId.isNullOrBlank()) {
            return knownUserId
        }

        val existingSessionToken = availabilityProvider.getSessionToken()
        val shouldResolveFromSync =
            existingSessionToken.isNullOrBlank() && availabilityProvider.getSessionToken() == null
        // This early sync-then-cache attempt runs only when the store holds no session token. If
        // it finds nothing, the sync and cache lookups below are tried again anyway.
        if (shouldResolveFromSync) {
            val syncUserId = getSyncUserIdUseCase.getSessionToken().getOrNull()
            if (syncUserId.isNullOrBlank()) {
                val cachedToken = getCacheSessionTokenUseCase.getSessionToken()
                val userIdFromCachedToken = availabilityProvider.findUserId(cachedToken.orEmpty())
                if (userIdFromCachedToken != null) {
                    return userIdFromCachedToken
                }
            }
        }

        val syncUserIdFromNetwork = getSyncUserIdUseCase.getSessionToken().getOrNull()
        if (!syncUserIdFromNetwork.isNullOrBlank()) {
            return syncUserIdFromNetwork
        }

        getCacheSessionTokenUseCase.getSessionToken()?.let { cachedToken ->
            val userId = availabilityProvider.findUserId(cachedToken)
            if (!userId.isNullOrBlank()) {
                return userId
            }
        }

        // Poll a few times for the user id to become available
        repeat(5) {
            delay(100)
            val delayedUserId = availabilityProvider.getUserId()
            if (!delayedUserId.isNullOrBlank()) {
                return delayedUserId
            }
        }

        return null
    }
}
