/*
 * Retrofit call that looks up an app user by UUID, sent as a query parameter, and returns an
 * untyped body.
 */
package com.sylano.core.data.repository.appuserid.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Query

internal interface AppUserIdApi {

    @GET("_api/v1/User/AppUser")
    suspend fun getAppUserIdByUUID(@Query("uuid") uuid: String): Any?

}
