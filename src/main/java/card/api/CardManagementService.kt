/*
 * Declares suspending card management calls, each returning a Kotlin Result, so callers get
 * success or failure as a value.
 */
package card.api

import app.card2.CreditProgramingInfo as CreditProgrammingInfo
import app.card2.FinancialBanner
import app.card2.GlobalPosition
import app.card2.TypeAuth
import app.mapper2.Outcome
import auth.session.AuthStep

interface CardManagementService {
    suspend fun getCardOverview(): Result<TypeAuth>

    suspend fun getCardSummaries(): Result<List<FinancialBanner>>

    suspend fun requestCardLimitChange(cardId: String, atmWithdrawalEnabled: Boolean, programPurchasesEnabled: Boolean, requestedAmount: Double): Result<Unit>

    suspend fun getCardSettingsInfo(): Result<GlobalPosition>

    /**
     * Takes the auth step plus session, transaction and token strings as separate plain String
     * arguments, and yields an Outcome.
     */
    suspend fun confirmValidation(validationFlow: AuthStep, validation: String, id: String, jSessionSCA: String, transactionId: String, jwtSFC: String): Result<Outcome>

    /**
     * Takes the same inputs as confirmValidation, with the otpSms code added after id.
     */
    suspend fun confirmOtpSms(validationFlow: AuthStep, validation: String, id: String, otpSms: String, jSessionSCA: String, transactionId: String, jwtSFC: String): Result<Outcome>

    suspend fun getCardInfo(cardId: String): Result<CreditProgrammingInfo>

    suspend fun updateClientConditions(clientId: String, conditions: String): Result<Unit>
}
