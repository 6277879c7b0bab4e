/*
 * Retrofit call fetching promo coupons for a country code placed in the path; the body is untyped.
 */
package com.sylano.core.data.repository.cashback.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

internal interface CashbackApi {

    @GET("promocoupons/{country}")
    suspend fun getCashbackCoupons(
        @Path("country") countryCode: String
    ): Any?
}
