/*
 * Wraps the step and content APIs as cold flows that each emit one Result. The constructor reads a
 * JSON list of endpoint paths from the preference store and parses it into config, and each call
 * passes one of those paths to its API service. A flow only reaches the network when it is
 * collected. Any exception inside it, including a null config, is caught, logged and emitted as a
 * failure, so collectors receive a Result instead of an exception.
 */
package app.pelrevan

import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel.Companion.ErrorSwap
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel.Companion.ErrorSwapException
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.StepApiService
import app.api.dto.InitPathResponse
import app.api.dto.TitledBody
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.content.PelrevanEndpoints
import app.content.InfoCard
import app.mapper.ContentMapper
import app.request2.FinishPathRequestBody
import app.request2.InitPathRequestBody
import app.request2.SwapPointsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import remote.source.PathRemoteSource

class PelrevanRepository2: PathRemoteSource {
    private val stepsApi: StepApiService
    private val contentApi: ContentApiService
    private val preferences: PreferenceStore
    /**
     * Read once at construction, so later changes to the stored value are not picked up by config.
     */
    private val listUrl: String
    // endpoint paths parsed from the stored list json
    val config: PelrevanEndpoints?
    constructor(stepsApi: StepApiService, contentApi: ContentApiService, preferences: PreferenceStore){
        this.stepsApi = stepsApi
        this.contentApi = contentApi
        this.preferences = preferences
        listUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)
        config = Gson().fromJson(listUrl, PelrevanEndpoints::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    override fun initPath(initPath: InitPathRequestBody):Flow<Result<InitPathResponse>> = flow {
        // config!! throws when the stored list did not parse, and the catch below turns that into
        // a failure.
        val response = stepsApi.initPath(initPath, config!!.setInitChallenge)
        // An error HTTP status throws here and ends up as a failure below.
        check(response.isSuccessful) { "HTTP ${response.code()}" }
        // body() is nullable, and the unchecked cast lets a success carry a null body when the
        // response has none.
        emit(Result.success(response.body()) as Result<InitPathResponse>)
    }.catch { error ->
        error.printStackTrace()
        emit(Result.failure(error))
    }


    override fun getInfoCard(contentId: String): Flow<Result<InfoCard>> = flow{
        // The endpoint is a format template, and contentId fills its placeholder.
        val param = String.format(config!!.getChallengeExtraContent, contentId)
        // The HTTP status isn't checked here. On an error response body() is null, and the mapper
        // receives null.
        val response = contentApi.getChallengeExtraContent(param)
        val info = ContentMapper.toInfoCard(response.body() as TitledBody?)
        emit(Result.success(info))
    }.catch { error ->
        error.printStackTrace()
        emit(Result.failure(error))
    }


     @Suppress("UNCHECKED_CAST")
     override fun swapPoints(request: SwapPointsRequest): Flow<Result<ProfileModel>> = flow{
         val responseBody = stepsApi.swapPoints(request,config!!.redeemPoints )
         if(responseBody.isSuccessful){
             emit(Result.success(responseBody.body()) as Result<ProfileModel>)
         } else {
             // The error body is parsed as ErrorSwap JSON to get its message. With no error body
             // or no message the text is empty. Malformed JSON throws, so it reaches catch as that
             // parse error instead of an ErrorSwapException.
             val message = responseBody.errorBody()?.string()?.let { Gson().fromJson(it, ErrorSwap::class.java) }?.message ?: ""
             emit(Result.failure(ErrorSwapException(message)))
         }
     }.catch { error ->
        error.printStackTrace()
        emit(Result.failure(error))
    }


    @Suppress("UNCHECKED_CAST")
    override fun finishPath(finishPath: FinishPathRequestBody): Flow<Result<ProfileModel>> = flow {
        // Same shape as initPath: a non-2xx status becomes an IllegalStateException with a message
        // such as "HTTP 500", which the catch emits as a failure.
        val response = stepsApi.finishPath(finishPath, config!!.setFinishChallenge)
        check(response.isSuccessful) { "HTTP ${response.code()}" }
        emit(Result.success(response.body()) as Result<ProfileModel>)
    }.catch { error ->
        error.printStackTrace()
        emit(Result.failure(error))
    }

}
