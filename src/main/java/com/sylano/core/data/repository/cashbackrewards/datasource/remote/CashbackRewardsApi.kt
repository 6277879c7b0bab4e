/*
 * Retrofit call returning active cashback rewards for a country; the nullable list lets an empty
 * body come back as null.
 */
package com.sylano.core.data.repository.cashbackrewards.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

internal interface CashbackRewardsApi {

    @GET("_api/v1/CashbackRewards/Active/{country}")
    suspend fun getCashbackRewards(
        @Path("country") countryCode: String
    ): List<Any>?
}
