/*
 * Retrofit builds the implementation from these annotations. A name in braces in a path is filled
 * from the @Path argument of the same name, @Query arguments become URL parameters, @Header
 * arguments are sent per call, and each @Body is serialized by the Retrofit instance's converter.
 * Most calls wrap the payload in a Response, so the caller reads the status and error body itself.
 * The purchase and favourite-purchase reads return the body directly instead. Each path starts
 * with a slash, so it resolves from the root of the base URL's host.
 */
package com.evverel.core.data.datasource.remote.network.service

import app.banking.model.UrlsCredentialIntegrationResponse
import app.ecommerce2.FavouriteCategory
import app.news.BannersResponse
import app.news.NoticeIdResponse
import app.pet.model.PetAttribute
import app.pet.model.PoliciesResponse
import app.recommendation.HyperPersonalizationResponse
import app.remoteconfig.RemoteConfig
import app.response.AccessTokenResponse
import app.selnora.request.AcceptSelnoraRequest
import app.selnora.request.GiveSelnoraRequest
import app.selnora.request.RecoverSelnoraRequest
import app.selnora.request.ReturnSelnoraRequest
import app.vellavo.VellaVoBarResponse
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetPass
import com.evverel.core.data.repository.pets.PetPassUrlResponse
import com.vellarix.crfmobile.model.partners.CategoriesResponse
import com.vellarix.crfmobile.model.turn.CancelTurnResponse
import com.vellarix.crfmobile.model.turn.GetMallTurnServicesResponse
import kotlinx.coroutines.Deferred
import favorites.FavoritePurchasesRequest
import responses.FavoritePurchasesResponse
import responses.PurchaseListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import turn.TurnNotificationData

/**
 * The shop's core API (ApiGee host) as the coroutine repositories call it: every call returns a
 * Deferred that safeApiCall awaits (the Retrofit building it needs CoroutineCallAdapterFactory).
 */
interface CarrefourApiService {

    /** The anonymous access token AccessTokenInterceptor adds as "Authorization: Bearer ...". */
    @POST("/md-oauth-v1/token/anonymous")
    fun getTokenAsync(): Deferred<Response<AccessTokenResponse>>

    /** A fresh ApiGee token, asked for by RefreshTokenAuthenticator when a call answers 401. */
    @POST("/md-oauth-v1/token/apigee")
    fun getApiGeeTokenAsync(): Deferred<Response<AccessTokenResponse>>

    /** The card section's web addresses (LinkMapper). */
    @GET("/md-profileClientApp-v1/profileClient/credentialIntegration")
    fun credentialIntegration(): Deferred<Response<UrlsCredentialIntegrationResponse>>

    /** Answers any 2xx while the shop's loyalty service is up. */
    @GET("/md-customerLoyalty-v1/ping")
    fun pingCarrefourAsync(): Deferred<Response<Unit>>

    /** The app's remote configuration (ResponseMapper turns it into AppConfig). */
    @GET("/md-appConfig-v1/config")
    fun getAppConfigAsync(): Deferred<Response<RemoteConfig>>

    // NEWS (NewsRepositoryImpl)
    @GET("/md-news-v1/news")
    fun getNewsAsync(
        @Query("clientId") clientId: String,
        @Query("deviceUuid") deviceUuid: String,
        @Query("gamification") gamification: Boolean,
        @Query("layer") layer: Int,
    ): Deferred<Response<List<NoticeIdResponse?>>>

    /**
     * Takes the same arguments as getNewsDetailAsync and differs only by the anonymous segment in
     * the path.
     */
    @GET("/md-news-v1/anonymous/news/{id}")
    fun getNewsDetailAsyncAnonymous(
        @Path("id") id: String,
        @Query("version") version: String,
    ): Deferred<Response<BannersResponse>>

    @GET("/md-news-v1/news/{id}")
    fun getNewsDetailAsync(
        @Path("id") id: String,
        @Query("version") version: String,
    ): Deferred<Response<BannersResponse>>

    // TOOLTIPS (TooltipRepositoryImpl): the wizard/tooltip content of one screen
    @GET("/md-news-v1/tooltips")
    fun getTooltipsAsync(
        @Query("clientId") clientId: String,
        @Query("version") versionId: String,
        @Query("screen") screenName: String,
    ): Deferred<Response<tooltip.ScreenData>>

    // CLUB PROGRESS BAR AND SELNORA CHEQUES (SelnoraRepositoryImpl)
    @GET("/md-customerLoyalty-v1/club/{clubId}/progressBar")
    fun getVellaVoBar(@Path("clubId") clubId: String): Deferred<Response<VellaVoBarResponse>>

    /**
     * Accept, recover and return answer Unit, so only the status matters; give is the one call in
     * this group that returns a body.
     */
    @POST("/md-customerLoyalty-v1/selnora/accept")
    fun setAcceptSelnora(@Body request: AcceptSelnoraRequest): Deferred<Response<Unit>>

    @POST("/md-customerLoyalty-v1/selnora/give")
    fun setGiveSelnora(@Body request: GiveSelnoraRequest): Deferred<Response<GiveSelnoraResponse>>

    @POST("/md-customerLoyalty-v1/selnora/recover")
    fun setRecoverSelnora(@Body request: RecoverSelnoraRequest): Deferred<Response<Unit>>

    @POST("/md-customerLoyalty-v1/selnora/return")
    fun setReturnSelnora(@Body request: ReturnSelnoraRequest): Deferred<Response<Unit>>

    // CLUB COUPONS BY MALL (HyperCustomizationRepositoryImpl); the session cookie goes as a header
    @GET("/md-hyperCustomization-v1/club/{idClub}/malls/{mallId}/products")
    fun getHyperCustomizationProducts(
        @Header("Cookie") cookie: String,
        @Path("idClub") idClub: String,
        @Path("mallId") mallId: String,
    ): Deferred<Response<HyperPersonalizationResponse>>

    /**
     * The same call as the mall-scoped one but without a mall in the path; in both, the caller
     * passes the cookie string on every call.
     */
    @GET("/md-hyperCustomization-v1/club/{idClub}/products")
    fun getHyperCustomization(
        @Header("Cookie") cookie: String,
        @Path("idClub") idClub: String,
    ): Deferred<Response<HyperPersonalizationResponse>>

    // MENU CATEGORIES (CarrefourTokenDataSource)
    @GET("/md-ecommerce-v1/categories/favourites")
    fun getFavouritesCategories(
        @Query("site") site: String,
        @Query("navigationId") navigationId: String,
    ): Deferred<Response<List<FavouriteCategory>>>

    // SHIFT TICKETS AT THE MALL COUNTERS (TurnRepositoryImpl)
    @GET("/md-turn-v1/malls/{mallId}/services")
    fun getMallTurnServices(
        @Path("mallId") mallId: String,
        @Query("clientId") clientId: String,
    ): Deferred<Response<GetMallTurnServicesResponse>>

    /**
     * Shares its path with getTurn; the HTTP method alone decides whether the turn is cancelled or
     * read.
     */
    @DELETE("/md-turn-v1/malls/{mallId}/services/{serviceId}/turn")
    fun cancelTurn(
        @Path("mallId") mallId: String,
        @Path("serviceId") serviceId: String,
        @Query("clientId") clientId: String,
    ): Deferred<Response<CancelTurnResponse>>

    /**
     * Reads the turn at the same path that cancelTurn deletes, with the same clientId query.
     */
    @GET("/md-turn-v1/malls/{mallId}/services/{serviceId}/turn")
    fun getTurn(
        @Path("mallId") mallId: String,
        @Path("serviceId") serviceId: String,
        @Query("clientId") clientId: String,
    ): Deferred<Response<com.vellarix.crfmobile.model.turn.Turn>>

    /**
     * Answers Unit, so success is judged by the status alone.
     */
    @POST("/md-turn-v1/notifications")
    fun sendNotificationData(@Body data: TurnNotificationData): Deferred<Response<Unit>>

    // PETS (PetPassRepositoryImpl)
    @GET("/md-pets-v1/policies")
    fun getPetsPolicies(): Deferred<Response<PoliciesResponse>>

    /**
     * When petId is null, Retrofit leaves the parameter out of the URL entirely.
     */
    @GET("/md-pets-v1/pets")
    fun getPets(
        @Query("clientId") clientId: String,
        @Query("petId") petId: String?,
    ): Deferred<Response<List<PetData>>>

    /**
     * The deviceId goes as a header, not in the pet body.
     */
    @POST("/md-pets-v1/pets")
    fun createPet(
        @Header("deviceId") deviceId: String,
        @Body petData: PetData,
    ): Deferred<Response<PetData>>

    /**
     * petId in the path names the pet to change; the body carries its new data.
     */
    @PUT("/md-pets-v1/pets/{petId}")
    fun updatePet(
        @Path("petId") petId: String,
        @Header("deviceId") deviceId: String,
        @Body petData: PetData,
    ): Deferred<Response<PetData>>

    /**
     * Removes the pet named in the path; clientId goes as a query parameter.
     */
    @DELETE("/md-pets-v1/pets/{petId}")
    fun deletePet(
        @Path("petId") petId: String,
        @Query("clientId") clientId: String,
    ): Deferred<Response<Unit>>

    @GET("/md-pets-v1/pets/{idPet}/petPass")
    fun getPetPassUrl(
        @Path("idPet") idPet: String,
        @Query("clientId") clientId: String,
        @Header("deviceId") deviceId: String,
    ): Deferred<Response<PetPassUrlResponse>>

    /**
     * Answers Unit, so only the status is read.
     */
    @POST("/md-pets-v1/petPass")
    fun sendPetPassData(@Body petPass: PetPass): Deferred<Response<Unit>>

    /**
     * When typeId is null, the query parameter is left out.
     */
    @GET("/md-pets-v1/attributes")
    fun getPetAttributes(@Query("typeId") typeId: String?): Deferred<Response<List<PetAttribute>>>

    // PARTNERS (PartnersRepositoryImpl); the path follows the club's other endpoints.
    @GET("/md-customerLoyalty-v1/partners")
    fun getPartners(): Deferred<Response<CategoriesResponse>>

    /**
     * The body comes unwrapped, so with the coroutine call adapter an error status makes the
     * Deferred fail with an HttpException instead of producing a Response. The query carries a
     * separate offset and loaded count for each of the two order kinds and for tickets, plus a
     * ticket limit.
     */
    @GET("/md-customerLoyalty-v1/purchases")
    fun getPurchasesV1(
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("atgfOrderOffset") atgfOrderOffset: Int,
        @Query("atgnfOrderOffset") atgnfOrderOffset: Int,
        @Query("currentAtgfOrdersLoaded") currentAtgfOrdersLoaded: Int,
        @Query("currentAtgnfOrdersLoaded") currentAtgnfOrdersLoaded: Int,
        @Query("currentTicketsLoaded") currentTicketsLoaded: Int,
        @Query("ticketOffset") ticketOffset: Int,
        @Query("ticketLimit") ticketLimit: Int,
    ): Deferred<PurchaseListResponse>

    /**
     * Same query as the v1 call, under the v2 path, plus a deviceUuid header.
     */
    @GET("/md-customerLoyalty-v2/purchases")
    fun getPurchasesV2(
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("atgfOrderOffset") atgfOrderOffset: Int,
        @Query("atgnfOrderOffset") atgnfOrderOffset: Int,
        @Query("currentAtgfOrdersLoaded") currentAtgfOrdersLoaded: Int,
        @Query("currentAtgnfOrdersLoaded") currentAtgnfOrdersLoaded: Int,
        @Query("currentTicketsLoaded") currentTicketsLoaded: Int,
        @Query("ticketOffset") ticketOffset: Int,
        @Query("ticketLimit") ticketLimit: Int,
        @Header("deviceUuid") deviceUuid: String,
    ): Deferred<PurchaseListResponse>

    /**
     * Also unwrapped, so an error status fails the Deferred instead of producing a Response.
     */
    @GET("/md-customerLoyalty-v1/favoritePurchases")
    fun getFavoritePurchases(
        @Query("clientId") clientId: String,
        @Header("deviceUuid") deviceUuid: String
    ): Deferred<FavoritePurchasesResponse>

    /**
     * Answers Unit, so only the status is read.
     */
    @POST("/md-customerLoyalty-v1/favoritePurchases")
    fun setFavoritePurchases(@Body request: FavoritePurchasesRequest): Deferred<Response<Unit>>

    // CONSENT (app.consent3.ConsentRepository): the paths ApiGeeRetrofitInterface gives the same calls.
    @GET("/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences")
    fun getPreferenceConsent(@Query("clientId") clientId: String): Deferred<Response<app.consent2.PreferencesResponse>>

    /**
     * clientId goes in the query while the preferences go in the body; the answer is the stored
     * preferences.
     */
    @PUT("/md-profileClientApp-v1/profileClient/client/communications")
    fun setPreferenceConsent(
        @Query("clientId") clientId: String,
        @Body body: com.evverel.core.domain.model.consent.PreferencesClientData
    ): Deferred<Response<app.consent2.PreferencesClient>>
}
