/*
 * Declares suspending card reads and updates, each wrapped in a Kotlin Result, covering movements,
 * settings, status, installments, documents and payment methods. Callers supply card identifiers
 * as plain strings on every call.
 */
package card.api

import app.card2.CardMovements
import app.card2.Filter as Filter2
import app.card2.ReceiptMovements
import app.card3.CardConfig
import app.card3.CardPin
import app.card3.MonthlyDataCard
import app.card3.PaymentGateway
import app.card3.UpdateDataCard
import extract.ExtractBundle
import extract.ExtractHistoryByYear

interface CardService {
    suspend fun getCard(cardId: String): Result<ExtractBundle>

    suspend fun getCards(): Result<PaymentGateway>

    suspend fun getCardSettings(cardId: String): Result<MonthlyDataCard>

    suspend fun getCardAlerts(cardId: String): Result<List<ExtractHistoryByYear>>

    suspend fun getCardMovements(cardType: String, cardId: String, page: Int): Result<CardMovements>

    /**
     * The start and end dates are plain strings, so the type does not fix their format.
     */
    suspend fun getCardMovementsByDate(cardType: String, cardId: String, page: Int, startDate: String, endDate: String): Result<ReceiptMovements>

    /**
     * The filter is nullable, so a null filter must be accepted by implementations.
     */
    suspend fun searchCardMovements(cardType: String, cardId: String, page: Int, filter: Filter2?): Result<CardMovements>

    suspend fun validateCard(cardId: String, lastFourDigits: String): Result<CardPin>

    suspend fun updateCardStatus(cardId: String, status: String): Result<CardConfig>

    suspend fun getCardStatus(cardId: String): Result<CardConfig>

    suspend fun updateMonthlyInstallment(cardId: String, newMonthlyInstallment: Double): Result<UpdateDataCard>

    /**
     * A successful Result may still hold null, so callers must check both the Result and its
     * value.
     */
    suspend fun downloadDocument(url: String): Result<String?>

    /**
     * Either payment method may be null, and success carries only Unit.
     */
    suspend fun registerPaymentMethods(cardId: String, debitMethod: String?, outsideMethod: String?): Result<Unit>
}
