/*
 * Fetches banners for each parameter in turn on the injected dispatcher and joins them into one
 * list in input order. Each request sends the stored app-version string and uses the fallback
 * endpoint when client authentication is set.
 */
package app.news.banner

import com.evverel.core.domain.model.news.Banner
import clientapi.ClientApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.obneno.PreferenceStore
import app.obneno.StorageKey

class GetBannersUseCase(
    private val newsRepository: ClientApi,
    private val defaultDispatcher: CoroutineDispatcher,
    private val localPreferences: PreferenceStore
) {

    /**
     * Fetches the banners for each entry of [params] and merges them into one list.
     */
    suspend fun fetchBanners(
        isClientAuthentication: Boolean = false,
        params: List<String>
    ): Result<List<Banner>> = withContext(defaultDispatcher) {
        // Any thrown error, from storage or a failed request via getOrThrow, stops the loop and
        // fails the whole call, so no partial list is returned.
        runCatching {
            val result: MutableList<List<Banner>> = mutableListOf()
            params.forEach { param ->
                val clientApi = localPreferences.getString(StorageKey.APPVERSION.value)
                val banners =
                    if (!isClientAuthentication) newsRepository.getBannerList(param, clientApi).getOrThrow().banners.orEmpty() else newsRepository.getBannerListFallback(param, clientApi).getOrThrow().banners.orEmpty()
                result.add(banners)
            }
            // An empty params list yields a successful empty list.
            result.flatten()
        }
    }
}
