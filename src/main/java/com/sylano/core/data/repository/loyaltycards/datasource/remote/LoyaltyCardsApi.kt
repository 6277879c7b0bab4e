/*
 * Retrofit calls for loyalty cards: listing them per country, syncing a local list, creating,
 * updating and deleting single cards, and linking a promo coupon to a card.
 */
package com.sylano.core.data.repository.loyaltycards.datasource.remote

import com.sylano.core.data.model.LoyaltyCardRemoteEntity
import com.sylano.core.data.model.PromoCouponUserWithLoyaltyCardRemoteEntity
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LoyaltyCardsApi {

    /**
     * This list is declared nullable, unlike the results of create and update.
     */
    @GET("_api/v1/LoyaltyCards/{country}")
    suspend fun getLoyaltyCardsByCountry(@Path("country") countryCode: String):
            List<LoyaltyCardRemoteEntity>?

    @GET("_api/v1/LoyaltyCardRetailer")
    suspend fun getRecommendedLoyaltyCards(): List<Any?>

    /**
     * The leading slash resolves from the host root rather than under the base URL's path; both
     * the sent list and the returned list may hold null entries.
     */
    @POST("/_api/v1/LoyaltyCards/{country}/Sync")
    suspend fun syncLoyaltyCardsByCountry(
            @Path("country") countryCode: String,
            @Body loyaltyCardsListRemote: List<LoyaltyCardRemoteEntity?>): List<LoyaltyCardRemoteEntity?>

    @POST("_api/v1/LoyaltyCard")
    suspend fun createLoyaltyCard(@Body loyaltyCardRemoteEntity: LoyaltyCardRemoteEntity):
            LoyaltyCardRemoteEntity

    @PUT("_api/v1/LoyaltyCard/{id}")
    suspend fun updateLoyaltyCard(
            @Path("id") loyaltyCardId: String,
            @Body loyaltyCardRemoteEntity: LoyaltyCardRemoteEntity): LoyaltyCardRemoteEntity

    /**
     * The result is read from the response body as a Boolean.
     */
    @DELETE("_api/v1/LoyaltyCard/{loyaltyCardId}")
    suspend fun deleteLoyaltyCardById(@Path("loyaltyCardId") loyaltyCardId: String): Boolean

    /**
     * Sends and returns the same entity type.
     */
    @POST("_api/v1/PromoCouponUser/WithLoyaltyCard")
    suspend fun promoCouponUserWithLoyaltyCard(
            @Body promoCouponUserWithLoyaltyCardRemoteEntity: PromoCouponUserWithLoyaltyCardRemoteEntity):
            PromoCouponUserWithLoyaltyCardRemoteEntity

}
