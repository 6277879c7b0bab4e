/*
 * Loads Pasatiempos content from a URL in stored endpoint configuration, converts the response
 * body to a content model, and emits it once as a Result.
 */
package app.pelrevan

import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.content.PelrevanEndpoints
import app.content.PasatiemposContentModel
import app.content.toContentModel
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import remote.source.ProfileRemoteSource

class PasatiemposRepository(
    private val api: ContentApiService,
    private val preferences: PreferenceStore
): ProfileRemoteSource {

    private val listUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)
    /**
     * Parsed once at construction, so later changes to the stored endpoint JSON are not seen.
     */
    val config = Gson().fromJson(listUrl, PelrevanEndpoints::class.java)


    override fun getPasatiemposContent(): Flow<Result<PasatiemposContentModel>> {
        return flow {
            val url = config.getAvocations
            val response = api.getPasatiempos(url)
            // A missing body yields a failure, since there is nothing to convert.
            emit(runCatching { checkNotNull(response.body()?.toContentModel()) })
        }.catch { e ->
            e.printStackTrace()
            // A failure from the config lookup or network call is emitted as a value, so
            // collectors get one result either way.
            emit(Result.failure(e))
        }
    }

}
