/*
 * Declares a Retrofit call that posts a form-encoded grant_type field to a fixed token endpoint
 * and parses the reply as TokenResponse.
 */
package com.vellarix.crfmobile.base.apigee.interfaces

import customer.response.TokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AnonymousInterface {
    @FormUrlEncoded
    @POST(value = "https://apig-pro.secure.store.example/md-oauth-appmc-v1/clientCredentials/getToken")
    fun getApiGeeToken(
        @Field("grant_type") type: String
    ): Call<TokenResponse>
}
