package app.pelrevan

import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import app.api.dto.ContentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.content.PelrevanEndpoints as EndpointConfig
import remote.source.ContentRemoteSource
import app.obneno.PreferenceStore
import app.obneno.StorageKey

/**
 * Implementación del repositorio de Home usando Retrofit.
 * Coordina datos remotos y maneja errores.
 */
class HomeRepositoryImpl(
    private val api: ContentApiService,
    private val preferences: PreferenceStore,
) : ContentRemoteSource {

    /**
     * Parsed once, when the repository is built; a later change to the stored endpoint list is not
     * picked up by this instance.
     */
    val config =
        preferences.getString(StorageKey.PELREVAN_LIST_URL.value).let {
            Gson().fromJson(it, EndpointConfig::class.java)
        }

    override fun getContent(): Flow<Result<ContentResponse>> = flow {
        // The flow is cold, so the request runs again on every collection.
        val response = api.getHome(config.getHome)
        // A missing response or empty body is emitted as failure.
        emit(runCatching { checkNotNull(response?.body()) })
    }.catch { error ->
        error.printStackTrace()
        // catch only covers errors thrown upstream, such as the request or the config lookup.
        emit(Result.failure(error))
    }
}
