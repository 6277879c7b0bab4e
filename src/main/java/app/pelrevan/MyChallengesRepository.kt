/*
 * Fetches challenge content from a URL held in stored endpoint configuration and emits it once as
 * a Result.
 */
package app.pelrevan

import app.api.dto.ContentResponse
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.content.PelrevanEndpoints
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import remote.source.ConfigRemoteSource

class MyChallengesRepository (
    private val api: ContentApiService,
    private val preferences: PreferenceStore
): ConfigRemoteSource {

    private val listUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)
    /**
     * Parsed once at construction from the stored JSON, so later preference changes are not seen
     * by this instance.
     */
    val config = Gson().fromJson(listUrl, PelrevanEndpoints::class.java)


    override fun getConfig(): Flow<Result<ContentResponse>> {
        return flow {
            val url = config.getChallenges
            val response = api.getMyChallengesContent(url)
            // A missing response body becomes failure.
            emit(runCatching { checkNotNull(response?.body()) })
        }.catch { e ->
            e.printStackTrace()
            // Errors thrown upstream, such as from the network call, become a failure value
            // instead of ending the flow with an exception.
            emit(Result.failure(e))
        }
    }
}
