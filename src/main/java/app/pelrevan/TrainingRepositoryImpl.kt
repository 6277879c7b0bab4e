/*
 * Serves training content, filters and playlists, and reports viewed content, as cold Flows that
 * each emit one Result. Each method reads its URL from an endpoint configuration parsed once from
 * preferences at construction, calls the API service and emits the response body. Exceptions from
 * the call or from checkNotNull are caught, printed and emitted as Result.failure instead of
 * thrown. The stored user id is read again on every collection, but the endpoint configuration
 * stays fixed for the object's lifetime.
 */
package app.pelrevan

import app.api.dto.ContentResponse
import app.api.dto.FiltersResponse
import app.api.dto.FiltersTrainingResponse
import app.api.dto.PlayListItem
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.content.PelrevanEndpoints
import app.request2.FiltersTrainingRequest
import app.request2.ViewedVideoRequest
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import remote.source.FiltersRemoteSource

class TrainingRepositoryImpl(
    private val api: ContentApiService,
    private val preferences: PreferenceStore
) : FiltersRemoteSource {

    /**
     * Read only once, when the repository is built, so a later change to the stored JSON does not
     * reach this instance.
     */
    private val pelrevanListUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)

    // Endpoint configuration parsed from the stored JSON
    val config = Gson().fromJson(
        pelrevanListUrl,
        PelrevanEndpoints::class.java
    )


    /**
     * Reports idContent as viewed for the stored user; the emitted ProfileModel is the body of
     * that viewed-video response.
     */
    override fun getContentProfile(idContent: Int): Flow<Result<ProfileModel>> {
        return flow {
            val response = api.viewedVideo(
                request = ViewedVideoRequest(
                    idUser = preferences.getString(StorageKey.USER_ID_PELREVAN.value),
                    idContent = idContent
                ),
                url = config.setContentViewed
            )
            // A non-success HTTP response (no body) emits a failure.
            emit(runCatching { checkNotNull(response?.body()) })
        }.catch {
            it.printStackTrace()
            // The catch sits after the flow builder, so it handles failures from the request and
            // checkNotNull but not exceptions thrown by the collector.
            emit(Result.failure(it))
        }
    }

    override fun getPlayList(): Flow<Result<PlayListItem>> {
        return flow {
            val response = api.getTrainingHead(config.getTrainingHead)
            // Only the first item of the head response is used; an empty or missing list emits a
            // failure.
            emit(runCatching { checkNotNull(response.body()?.contents?.firstOrNull()) })
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

    /**
     * A null time or zone becomes a null filter list rather than an empty one, while train passes
     * through as given; for example time "30" with zone null gives Duracion ["30"] and Zona null.
     * The category path is always the same.
     */
    override fun getFiltersTraining(time: String?, zone: String?,train : List<String>?): Flow<Result<FiltersTrainingResponse>> {
        return flow {
            val response = api.searchTraining(
                request = FiltersTrainingRequest(
                    idCategory = "/contents/entrenamientos",
                    idUser = preferences.getString(StorageKey.USER_ID_PELREVAN.value),
                    favorite = false,
                    filters = FiltersTrainingRequest.Filters(
                        Duracion = if(time != null) listOf(time) else null,
                        Zona = if(zone != null) listOf(zone) else null,
                        Tren = train
                    )
                ),
                url = config.getContentFilter
            )
            emit(runCatching { checkNotNull(response?.body()) })
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

    override fun getContent(): Flow<Result<ContentResponse>> {
        return flow {
            val response = api.getTraining(config.getTrainings)
            emit(runCatching { checkNotNull(response?.body()) })
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }


    /**
     * target is substituted into the getPlaylistById template with String.format, so the template
     * needs a matching placeholder. An empty list body still counts as success.
     */
    override fun getPlayLists(target : String): Flow<Result<List<PlayListItem>>> {
        return flow {
            val response = api.getPlayList(
                url = String.format(config.getPlaylistById, target)
            )
            emit(runCatching { checkNotNull(response?.body()) })
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

    override fun getFilters(): Flow<Result<FiltersResponse>> {
        return flow {
            val response = api.getFilters(config.getTrainingsFilters)
            emit(runCatching { checkNotNull(response?.body()) })
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

}
