/*
 * Retrofit interface for the user: it reads the user untyped and posts token info.
 */
package com.sylano.core.data.repository.user.datasource.remote

import com.sylano.core.domain.model.UserTokenInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface UserApi {
    /**
     * The result is Any?, so callers must cast or map it themselves.
     */
    @GET("_api/v1/User")
    suspend fun getUser(): Any?

    @POST("_api/v1/User/RefreshInfo")
    suspend fun updateToken(
        @Body userTokenInfo: UserTokenInfo,
        @Header("Version") versionCode: String,
        @Header("OS") os: String
    )
}
