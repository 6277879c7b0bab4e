/*
 * Covers step tracking: history, starting and finishing a path, logging steps and swapping points,
 * each sent to a caller-supplied @Url. Finishing a path, logging steps and swapping points all
 * return a ProfileModel, while starting a path returns an InitPathResponse.
 */
package com.evverel.core.data.datasource.remote.network.service.pelrevan

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import app.api.dto.InitPathResponse
import app.request2.FinishPathRequestBody
import app.request2.InitPathRequestBody
import app.request2.LogStepModel
import app.request2.SwapPointsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface StepApiService {
    /**
     * Elements are typed Any, so callers must inspect or cast each one themselves.
     */
    @GET
    suspend fun getHistory(@Url url: String): Response<List<Any>>

    @POST
    suspend fun initPath(@Body accept: InitPathRequestBody, @Url url: String): Response<InitPathResponse>

    @POST
    suspend fun finishPath(@Body accept: FinishPathRequestBody, @Url url: String): Response<ProfileModel>

    @PATCH
    suspend fun updateSteps(@Body accept: LogStepModel, @Url url: String): Response<ProfileModel>

    @PATCH
    suspend fun swapPoints(@Body request: SwapPointsRequest, @Url url: String): Response<ProfileModel>
}
