/*
 * Loads a value from the session repository and saves it in the preference store under the
 * "FUNNELS_PRODUCTS_URLS" key, unless that key already holds a value. The returned text only says
 * which path ran. Any failure comes back as a failed Result.
 */
package app.cardfeature

import android.util.Log

import app.card2.FunnelsProductsUrls
import app.prefs.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SessionRepository
import usecase2.SuspendUseCase

class GetFunnelsProductsUrlsUseCase(
    private val configRepository: SessionRepository,
    private val dispatcher: CoroutineDispatcher,
    private val localCache: PreferenceStore,
) : SuspendUseCase<Unit, String> {

    override suspend fun executeSuspend(params: Unit): Result<String> {
        return withContext(dispatcher) {
            try {
                // A value already in the local cache skips the request
                val cachedUrls = localCache.getValue("FUNNELS_PRODUCTS_URLS", FunnelsProductsUrls::class.java)
                if(cachedUrls != null) {
                    // Callers get a status message, never the stored value; they must read the
                    // preference store themselves.
                    return@withContext Result.success("was cached")
                }
                // The write happens only in onSuccess, so a failed request leaves the key empty
                // and the next call requests again.
                val urls = configRepository.getUserProfile()
                    .onSuccess {
                        localCache.putValue("FUNNELS_PRODUCTS_URLS", it)
                    }
                    .onFailure {
                        Log.w("<<","GetFunnelsProductsUrlsUseCase. configRepository.credentialIntegrationUrls.onFailure",it)
                    }
                if (urls.isFailure) {
                    // The !! holds because isFailure guarantees an exception, so the repository's
                    // own error is passed on unchanged.
                    return@withContext Result.failure(urls.exceptionOrNull()!!)
                }
                return@withContext Result.success("saved in cache")
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
