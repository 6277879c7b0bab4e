/*
 * Reads the content screens (home, challenges, recipes, training, mindfulness, playlists,
 * pastimes, filters, onboarding) and posts filtered searches and watched-video marks. Every method
 * takes its endpoint as @Url, so callers decide the routing. HTTP error codes arrive as
 * unsuccessful Response values rather than exceptions.
 */
package com.evverel.core.data.datasource.remote.network.service.pelrevan

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import app.api.dto.ContentResponse
import app.api.dto.FiltersRecipesResponse
import app.api.dto.FiltersResponse
import app.api.dto.FiltersTrainingResponse
import app.api.dto.TitledBody
import app.api.dto.ListRecipeApiModel
import app.api.dto.MindfulnessApiResponse
import app.api.dto.OnBoardingApiResponse
import app.api.dto.PasatiemposContentResponse
import app.api.dto.PlayListItem
import app.api.dto.RecipesResponse
import app.api.dto.TrainingApiResponse
import app.request2.FiltersRecipeRequest
import app.request2.FiltersTrainingRequest
import app.request2.ViewedVideoRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ContentApiService {
    /**
     * getHome, getMyChallengesContent and getTraining all decode into ContentResponse, so they
     * differ only in the URL the caller passes.
     */
    @GET
    suspend fun getHome(@Url url: String): Response<ContentResponse>

    @GET
    suspend fun getMyChallengesContent(@Url url: String): Response<ContentResponse>

    @GET
    suspend fun getChallengeExtraContent(@Url url: String): Response<TitledBody>

    @GET
    suspend fun getRecipes(@Url url: String): Response<RecipesResponse>

    @GET
    suspend fun getTraining(@Url url: String): Response<ContentResponse>

    /**
     * The body decodes straight into a list rather than into a wrapper object.
     */
    @GET
    suspend fun getPlayList(@Url url: String): Response<List<PlayListItem>>

    @GET
    suspend fun getPasatiempos(@Url url: String): Response<PasatiemposContentResponse>

    @GET
    suspend fun getMindfulnessHead(@Url url: String): Response<MindfulnessApiResponse>

    @GET
    suspend fun getMindfulnessList(@Url url: String): Response<MindfulnessApiResponse>

    @GET
    suspend fun getTrainingHead(@Url url: String): Response<TrainingApiResponse>

    @GET
    suspend fun getTrainingList(@Url url: String): Response<TrainingApiResponse>

    @GET
    suspend fun getFilters(@Url url: String): Response<FiltersResponse>

    @GET
    suspend fun getOnBoardingHome(@Url url: String): Response<OnBoardingApiResponse>

    /**
     * idCategory is appended to any query the URL already holds. For example, url
     * "…/onboarding?lang=es" with idCategory "7" yields "…/onboarding?lang=es&idCategory=7".
     */
    @GET
    suspend fun getOnBoardingChallenge(
        @Url url: String,
        @Query("idCategory") idCategory: String
    ): Response<OnBoardingApiResponse>

    @GET
    suspend fun getFilterRecipes(@Url url: String): Response<FiltersRecipesResponse>

    /**
     * Despite the get prefix this is a POST, because the filter criteria travel in the request
     * body.
     */
    @POST
    suspend fun getRecipesFiltered(
        @Body request: FiltersRecipeRequest,
        @Url url: String
    ): Response<ListRecipeApiModel>

    /**
     * Marking a video as viewed returns a ProfileModel rather than an empty body.
     */
    @PATCH
    suspend fun viewedVideo(@Body request: ViewedVideoRequest, @Url url: String): Response<ProfileModel>

    @POST
    suspend fun searchTraining(
        @Body request: FiltersTrainingRequest,
        @Url url: String
    ): Response<FiltersTrainingResponse>
}
