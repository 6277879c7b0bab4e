/*
 * Handles profile actions and favourite recipes; every method takes its full endpoint through
 * @Url, so callers choose the address on each call.
 */
package com.evverel.core.data.datasource.remote.network.service.pelrevan

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import app.api.dto.RecipeApiModel
import app.request2.AcceptTermsConditionsRequest
import app.request2.FavRequest
import app.request2.SaveNicknameRequest
import app.request2.UserRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface ActivityApiService {
    @PATCH
    suspend fun saveNickname(@Body accept: SaveNicknameRequest, @Url url: String): Response<Unit>

    @POST
    suspend fun acceptTermsConditions(@Body accept: AcceptTermsConditionsRequest, @Url url: String): Response<Unit>

    @POST
    suspend fun getUser(@Body userRequestBody: UserRequestBody, @Url url: String): Response<ProfileModel>

    @GET
    suspend fun getFavs(@Url url: String): Response<List<RecipeApiModel>>

    @POST
    suspend fun addFav(@Body addFav: FavRequest, @Url url: String): Response<Unit>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun removeFav(@Body removeFav: FavRequest, @Url url: String): Response<Unit>
}
