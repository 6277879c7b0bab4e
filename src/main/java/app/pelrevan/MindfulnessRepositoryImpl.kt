package app.pelrevan

import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import app.api.dto.MindfulnessItemApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.content.PelrevanEndpoints as EndpointConfig
import remote.source.ItemRemoteSource
import app.obneno.PreferenceStore
import app.obneno.StorageKey

/**
 * Implementación del repositorio de Mindfulness usando Retrofit.
 * Coordina datos remotos y maneja errores.
 */
class MindfulnessRepositoryImpl(
    private val apiContent: ContentApiService,
    private val preferences: PreferenceStore,
) : ItemRemoteSource {

    /**
     * Read once at construction; both flows below share this parsed endpoint list.
     */
    val config =
        preferences.getString(StorageKey.PELREVAN_LIST_URL.value).let {
            Gson().fromJson(it, EndpointConfig::class.java)
        }

    override fun getItem(): Flow<Result<MindfulnessItemApiResponse>> =
        flow {
            val response = apiContent.getMindfulnessHead(config.getMindfulnessHead)
            val baseResponse = response.body()
            // Only the first content item is used; an empty or absent list yields a failure.
            emit(Result.success(checkNotNull(baseResponse?.contents?.firstOrNull())))
        }.catch { error ->
            error.printStackTrace()
            emit(Result.failure(error))
        }

    /**
     * Unlike getItem, the whole list is passed on.
     */
    override fun getItems(): Flow<Result<List<MindfulnessItemApiResponse>>> =
        flow {
            val response = apiContent.getMindfulnessList(config.getMindfulnessList)
            val baseResponse = response.body()
            // A missing body gives a failure rather than an empty list.
            emit(Result.success(checkNotNull(baseResponse?.contents)))
        }.catch { error ->
            error.printStackTrace()
            // Request errors become a failed Result instead of ending the flow with an exception.
            emit(Result.failure(error))
        }
}
