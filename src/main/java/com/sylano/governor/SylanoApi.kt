/*
 * Retrofit endpoint that posts a form-encoded grant_type, client_credentials by default, to the
 * token path and yields an AccessToken call.
 */
package com.sylano.governor

import com.sylano.governor.model.AccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SylanoApi {

    @FormUrlEncoded
    @POST("token")
    fun getAccessToken(
            @Field("grant_type") grantType: String = "client_credentials"
    ): Call<AccessToken>
}
