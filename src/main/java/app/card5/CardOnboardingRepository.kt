/*
 * Implements CardManagementService by forwarding each call to one of two injected remote services,
 * wrapping it in safeApiCall and turning the returned DTO into a domain type with Result.map. The
 * class keeps no state beyond those two services, so calls may run in any order. A failed call
 * passes through as the same failed Result, because map only transforms a success.
 */
package app.card5

import api.call.safeApiCall
import app.card2.CreditProgramingInfo as CreditProgrammingInfo
import app.card2.FinancialBanner
import app.card2.GlobalPosition
import app.card2.TypeAuth
import app.request.ContentRequest
import app.request.Endpoint
import app.request4.OtpRequest
import app.request4.ValidationRequest
import app.request4.WithdrawalRequest
import auth.session.AuthStep
import card.api.CardManagementService
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService
import app.mapper2.Outcome
import app.mapper2.PromoMapper
import app.mapper2.ResponseMapper2
import app.mapper2.mapFlags
import app.mapper2.toAuthResult
import app.mapper2.toOutcome

class CardOnboardingRepository(
    private val sfcApiService: SfcApiService,
    private val sfcPreUnificationService: SfcPreUnificationService
) : CardManagementService {

    override suspend fun getCardOverview(): Result<TypeAuth> {
        return safeApiCall { sfcPreUnificationService.getLoginTypeAuth() }
            .map { dto -> toAuthResult(dto) }
    }

    /**
     * The cardId goes to the credit-programing endpoint unchanged, and mapFlags turns the response
     * into CreditProgrammingInfo.
     */
    override suspend fun getCardInfo(cardId: String): Result<CreditProgrammingInfo> {
        return safeApiCall { sfcApiService.getCreditPrograming(cardId) }
            .map { dto -> mapFlags(dto) }
    }

    override suspend fun updateClientConditions(
        clientId: String,
        conditions: String
    ): Result<Unit> {
        return safeApiCall {
            // The empty map block drops the response body, so a success becomes Result<Unit> while
            // a failure is kept as it is.
            sfcPreUnificationService.acceptSyriLin(clientId, conditions)
        }.map { }
    }

    /**
     * PromoMapper.toPromotions converts the whole banner DTO into the list returned to callers.
     */
    override suspend fun getCardSummaries(): Result<List<FinancialBanner>> {
        return safeApiCall {
            sfcPreUnificationService.getFinancialBanners()
        }.map { dto -> PromoMapper.toPromotions(dto) }
    }

    override suspend fun confirmOtpSms(
        validationFlow: AuthStep,
        validation: String,
        id: String,
        otpSms: String,
        jSessionSCA: String,
        transactionId: String,
        jwtSFC: String
    ): Result<Outcome> {
        // The validate map holds one entry, keyed by the caller's validation string, whose list
        // has a single OtpRequest of type "SMS" carrying the id and the code the user typed.
        return safeApiCall {
            sfcPreUnificationService.validateOnboardingAccountBySMS(
                ValidationRequest(
                    validate = hashMapOf(Pair(validation, listOf(OtpRequest("SMS", id, otpSms)))),
                    jSessionSCA = jSessionSCA,
                    transactionId = transactionId,
                    jwtSFC = jwtSFC
                )
            )
        }.map { dto -> toOutcome(dto) }
    }

    override suspend fun confirmValidation(
        validationFlow: AuthStep,
        validation: String,
        id: String,
        jSessionSCA: String,
        transactionId: String,
        jwtSFC: String
    ): Result<Outcome> {
        // The request has the same shape as the SMS confirmation, but its OtpRequest is typed
        // "CLOUDCARD" and carries no code, and it goes to the push-notification endpoint.
        return safeApiCall {
            sfcPreUnificationService.validateOnboardingAccountByNotificationPush(
                ValidationRequest(
                    validate = hashMapOf(Pair(validation, listOf(OtpRequest("CLOUDCARD", id)))),
                    jSessionSCA = jSessionSCA,
                    transactionId = transactionId,
                    jwtSFC = jwtSFC
                )
            )
        }.map { dto -> toOutcome(dto) }
    }

    override suspend fun getCardSettingsInfo(): Result<GlobalPosition> {
        return safeApiCall { sfcApiService.getGlobalPositionAsync(ContentRequest(Endpoint("test"))) }
            .map { dto -> ResponseMapper2.toOverview(dto) }
    }

    override suspend fun requestCardLimitChange(
        cardId: String,
        atmWithdrawalEnabled: Boolean,
        programPurchasesEnabled: Boolean,
        requestedAmount: Double
    ): Result<Unit> {
        // The WithdrawalRequest arguments are positional, so their order must follow that
        // constructor's parameters. The response is reduced to Unit just as in
        // updateClientConditions.
        return safeApiCall {
            sfcApiService.applyCreditPrograming(
                cardId,
                WithdrawalRequest(atmWithdrawalEnabled, programPurchasesEnabled, requestedAmount)
            )
        }.map { }
    }
}
