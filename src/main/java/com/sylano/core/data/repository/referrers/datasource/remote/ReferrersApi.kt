/*
 * Declares two Retrofit calls keyed by a referrer hash: one reads referrer info for a country, the
 * other registers the hash.
 */
package com.sylano.core.data.repository.referrers.datasource.remote

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ReferrersApi {
    @GET("_api/v1/Referrers/{country}/Info/{referrerHash}")
    suspend fun getReferrerInfo(
        @Path("country") countryCode: String,
        @Path("referrerHash") referrerHash: String
    ): ReferrerInfoDto

    /**
     * This PUT has no body and returns Unit, so success shows only as the call not throwing.
     */
    @PUT("_api/v1/Referrers/{referrerHash}")
    suspend fun setReferrerCode(
        @Path("referrerHash") referrerHash: String
    )
}
