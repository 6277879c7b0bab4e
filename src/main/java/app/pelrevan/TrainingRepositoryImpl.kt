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

    private val pelrevanListUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)

    // Endpoint configuration parsed from the stored JSON
    val config = Gson().fromJson(
        pelrevanListUrl,
        PelrevanEndpoints::class.java
    )


    override fun recordVideoView(idContent: Int): Flow<Result<ProfileModel?>?> {
        return flow {
            val response = api.viewedVideo(
                request = ViewedVideoRequest(
                    idCliente = preferences.getString(StorageKey.USER_ID_PELREVAN.value),
                    idContenido = idContent
                ),
                set = config.setContentViewed
            )
            // A non-success HTTP response still emits success, with a null body.
            emit( Result.success(response?.body()))
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

    override fun getFirstTraining(): Flow<Result<PlayListItem?>?> {
        return flow {
            val response = api.getTrainingHead(config.trainingHead)
            // Only the first item of the head response is used; an empty or missing list emits
            // success with null rather than a failure.
            emit(Result.success(response.body()?.contents?.firstOrNull()))
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

    override fun searchTraining(time: String?, zone: String?,train : List<String>?): Flow<Result<FiltersTrainingResponse?>?> {
        return flow {
            val response = api.searchTraining(
                request = FiltersTrainingRequest(
                    path = "/contents/entrenamientos",
                    idCliente = preferences.getString(StorageKey.USER_ID_PELREVAN.value),
                    isNoveltyField = false,
                    filtersField = FiltersTrainingRequest.Filters(
                        timeField = if(time != null) listOf(time) else null,
                        zoneField = if(zone != null) listOf(zone) else null,
                        trainingTypeField = train
                    )
                ),
                set = config.contentFilter
            )
            emit(Result.success(response?.body()))
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

    override fun getTraining(): Flow<Result<ContentResponse?>?> {
        return flow {
            val response = api.getTraining(config.trainings)
            emit(Result.success(response?.body()))
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }


    override fun getPlaylist(target : String): Flow<Result<List<PlayListItem?>?>?> {
        return flow {
            val response = api.getPlayList(
                set = String.format(config.playlistById, target)
            )
            emit(Result.success(response?.body()))
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

    override fun getFilters(): Flow<Result<FiltersResponse?>?> {
        return flow {
            val response = api.getFilters(config.trainingsFilters)
            emit(Result.success(response?.body()))
        }.catch {
            it.printStackTrace()
            emit(Result.failure(it))
        }
    }

}
