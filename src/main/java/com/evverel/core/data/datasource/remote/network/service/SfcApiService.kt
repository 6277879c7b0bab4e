/*
 * Declares Retrofit card, dashboard, profile and notification endpoints. Each returns a Deferred
 * of the raw Response, so the caller awaits it and must check the status and a possible null body.
 * Paths have no leading slash, so Retrofit resolves them under the base URL's own path. Many POSTs
 * carry a ContentRequest body, while the filtered, PIN, card-update, token and programming calls
 * send their own request types. Paged calls take page as an Int query, and the card id travels
 * either as a path segment or as the id query, depending on the endpoint.
 */
package com.evverel.core.data.datasource.remote.network.service

import app.banking.model.AccountSummary
import app.banking.model.CardsInfo
import app.banking.model.CardsReceiptsPage
import app.banking.model.CustomerProfile
import app.banking.model.ExtractsAndCards
import app.banking.model.LegacyStatement
import app.banking.model.MovementsResponse
import app.banking.model.MovementsSummary
import app.banking.model.PdfResponse
import app.banking.model.PositionSummary
import app.banking.model.ProgrammingInfo
import app.card.model.CardConfigRequest
import app.card.model.DocumentLink
import app.card.model.FinancingTerms
import app.card.model.LoanRequest
import app.card.model.LoginCredentials
import kotlinx.coroutines.Deferred
import app.purchase3.NotificationsSettingsResponse
import app.payment3.FidelityCard
import app.payment3.InstallmentUpdate
import app.request.ContentRequest
import app.request4.CardUsageRequest
import app.request4.DateRangeFilterRequest
import app.request4.MovementFilterRequest
import app.request4.SessionTokens
import app.request4.WithdrawalRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SfcApiService {
    @POST("operations/pages/cardConfiguration/{cardId}")
    fun getCardConfigAsync(
        @Path("cardId") cardId: String,
        @Body body: ContentRequest
    ): Deferred<Response<CardConfigRequest>>

    @POST("cardsbff/extracts")
    fun getExtractsAsync(
        @Query("id") cardId: String,
        @Body body: ContentRequest
    ): Deferred<Response<ExtractsAndCards>>

    @POST("cardsbff/historicExtracts")
    fun getHistoricExtractsAsync(
        @Query("id") cardId: String,
        @Body body: ContentRequest
    ): Deferred<Response<LegacyStatement>>

    /**
     * The page number is fixed at 1 in the path, so this call cannot request any other page.
     */
    @POST("dashboardbff/globalPosition/pages/1")
    fun getGlobalPositionAsync(
        @Body body: ContentRequest
    ): Deferred<Response<PositionSummary>>

    /**
     * cardType fills the path and the card id goes in the id query. getFilteredMovementsAsync puts
     * the card id in the path instead.
     */
    @POST("cardsbff/page/cardMovements/{cardType}")
    fun getMovementsAsync(
        @Path("cardType") cardType: String,
        @Query("id") cardId: String,
        @Query("page") page: Int,
        @Body body: ContentRequest
    ): Deferred<Response<AccountSummary>>

    @POST("cardsbff/cardMovements/{id}")
    fun getFilteredMovementsAsync(
        @Path("id") cardId: String,
        @Query("page") page: Int,
        @Body body: MovementFilterRequest
    ): Deferred<Response<MovementsSummary>>

    /**
     * Query parameters are appended in declaration order (page, id, startDate, endDate), and the
     * dates are sent exactly as given.
     */
    @POST("cardsbff/movementReceipts/{cardType}")
    fun getReceiptMovementsAsync(
        @Path("cardType") cardType: String,
        @Query("page") page: Int,
        @Query("id") cardId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Body body: ContentRequest
    ): Deferred<Response<MovementsResponse>>

    @POST("cardsbff/pages/cardReceipts/{cardType}")
    fun getReceiptsAsync(
        @Path("cardType") cardType: String,
        @Query("page") page: Int,
        @Query("id") cardId: String,
        @Body body: ContentRequest
    ): Deferred<Response<CardsInfo>>

    @POST("cardsbff/cardReceipts/{cardId}")
    fun getFilteredReceiptsAsync(
        @Path("cardId") cardId: String,
        @Query("page") page: Int,
        @Body body: DateRangeFilterRequest
    ): Deferred<Response<CardsReceiptsPage>>

    /**
     * An absolute URL passed here replaces the base URL for this call, while a relative value is
     * resolved against the base URL.
     */
    @GET
    fun downloadExtractAsync(
        @Url url: String
    ): Deferred<Response<PdfResponse>>

    @GET("operations/paymentUrl")
    fun getPaymentGatewayAsync(): Deferred<Response<DocumentLink>>

    @POST("operations/pages/monthlyData/{cardId}")
    fun getMonthlyDataCardAsync(
        @Path("cardId") cardId: String,
        @Body body: ContentRequest
    ): Deferred<Response<FinancingTerms>>

    @POST("operations/pin/{cardId}")
    fun getCardPinAsync(
        @Path("cardId") cardId: String,
        @Body body: FidelityCard,
    ): Deferred<Response<LoginCredentials>>

    /**
     * Declares Any as the body type, so the converter returns an untyped value that callers must
     * inspect themselves.
     */
    @POST("operations/pages/paymentMethod/{cardId}")
    fun getPaymentMethodAsync(
        @Path("cardId") cardId: String,
        @Body body: ContentRequest,
    ): Deferred<Response<Any>>

    /**
     * activateCard, changeMonthlyPayment and changePaymentMethod all POST an InstallmentUpdate to
     * the same path. Only the declared response type differs, and that type decides how the body
     * is parsed.
     */
    @POST("operations/cards/{cardId}")
    fun activateCard(
        @Path("cardId") cardId: String,
        @Body body: InstallmentUpdate,
    ): Deferred<Response<CardConfigRequest>>

    @POST("operations/cards/{cardId}")
    fun changeMonthlyPayment(
        @Path("cardId") cardId: String,
        @Body body: InstallmentUpdate,
    ): Deferred<Response<LoanRequest>>

    /**
     * Declares Unit, so no response model is parsed and callers get only the status.
     */
    @POST("operations/cards/{cardId}")
    fun changePaymentMethod(
        @Path("cardId") cardId: String,
        @Body body: InstallmentUpdate,
    ): Deferred<Response<Unit>>

    @POST("integracion/generateToken")
    fun generateTokenOTP(@Body body: SessionTokens): Deferred<Response<Any>>

    @GET("profilebff/pages/personalData")
    fun getPersonalData(@Query("deviceId") device: String): Deferred<Response<CustomerProfile>>

    /**
     * Reads the settings with the card id as a query, while setNotificationsSettings writes them
     * with only a CardUsageRequest body on the same path.
     */
    @GET("notifications/config")
    fun getNotificationsSettings(@Query("cardId") cardId: String): Deferred<Response<NotificationsSettingsResponse>>

    @POST("notifications/config")
    fun setNotificationsSettings(@Body body: CardUsageRequest): Deferred<Response<Unit>>

    /**
     * Shares its path with applyCreditPrograming: the GET reads ProgrammingInfo, and the POST
     * sends a WithdrawalRequest and returns only the status.
     */
    @GET("operations/creditProgramming/{cardId}")
    fun getCreditPrograming(@Path("cardId") cardId: String): Deferred<Response<ProgrammingInfo>>

    @POST("operations/creditProgramming/{cardId}")
    fun applyCreditPrograming(
        @Path("cardId") cardId: String,
        @Body request: WithdrawalRequest,
    ): Deferred<Response<Unit>>

}
