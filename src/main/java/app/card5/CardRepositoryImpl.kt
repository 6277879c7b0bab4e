/*
 * Implements the card service over a remote API: each method wraps one API call in safeApiCall and
 * turns the successful payload into a domain type through a mapper function or a small inline
 * lambda. The class keeps no state beyond the injected API, so the methods are independent and can
 * be called in any order. Most lookups send the same ContentRequest body, while the update and
 * search calls build their own request bodies from the caller's arguments.
 */
package app.card5

import api.call.safeApiCall
import app.card2.CardMovements
import app.card2.Filter as Filter2
import app.card2.ReceiptMovements
import app.card3.CardConfig
import app.card3.CardPin
import app.card3.MonthlyDataCard
import app.card3.PaymentGateway
import app.card3.UpdateDataCard
import app.convert.formatDate as format3
import app.currency.DateFormatPattern
import app.payment3.FidelityCard
import app.payment3.InstallmentUpdate
import app.request.ContentRequest
import app.request.Endpoint
import app.request4.MovementFilterRequest
import card.api.CardService
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import extract.ExtractBundle
import extract.ExtractHistoryByYear
import app.mapper2.AccountStatementMapper
import app.mapper2.PageMapper
import app.mapper2.mapContact
import app.mapper2.mapDetails
import app.mapper2.mapName
import app.mapper2.mapPair
import app.mapper2.mapSession
import app.mapper2.AccountStatementMapper.toAccountStatement
import app.mapper2.AccountStatementMapper.toPaginated
import app.mapper2.AccountStatementMapper.toStatementSummary

/**
 * Every call goes through safeApiCall and its Result is mapped, so mapping only runs
 * on a successful response.
 */
internal class CardRepositoryImpl(
    private val api: SfcApiService,
) : CardService {
    override suspend fun getCards(): Result<PaymentGateway> {
        return safeApiCall { api.getPaymentGatewayAsync() }
            .map(::mapName)
    }

    override suspend fun getCardStatus(cardId: String): Result<CardConfig> {
        return safeApiCall {
            api.getCardConfigAsync(
                cardId = cardId,
                body = ContentRequest(Endpoint("test")),
            )
        }.map(::mapSession)
    }

    /**
     * Status changes go through the activateCard endpoint with an InstallmentUpdate body that
     * carries only the status. The response is read back as a CardConfig through mapSession, the
     * same mapper getCardStatus uses.
     */
    override suspend fun updateCardStatus(
        cardId: String,
        status: String,
    ): Result<CardConfig> {
        return safeApiCall {
            api.activateCard(
                cardId = cardId,
                body = InstallmentUpdate(status = status),
            )
        }.map(::mapSession)
    }

    /**
     * Only the last four digits are sent, wrapped as lastFourFidelityDigits in a FidelityCard
     * body, and the response becomes a CardPin through mapPair.
     */
    override suspend fun validateCard(
        cardId: String,
        lastFourDigits: String,
    ): Result<CardPin> {
        return safeApiCall {
            api.getCardPinAsync(
                cardId = cardId,
                body =
                    FidelityCard(
                        lastFourFidelityDigits = lastFourDigits,
                    ),
            )
        }.map(::mapPair)
    }

    override suspend fun getCard(cardId: String): Result<ExtractBundle> {
        return safeApiCall {
            api.getExtractsAsync(
                cardId = cardId,
                body = ContentRequest(Endpoint("test")),
            )
        }.map(PageMapper::toPage)
    }

    override suspend fun getCardSettings(cardId: String): Result<MonthlyDataCard> {
        return safeApiCall {
            api.getMonthlyDataCardAsync(
                cardId = cardId,
                body = ContentRequest(Endpoint("test")),
            )
        }.map(::mapDetails)
    }

    /**
     * Reuses the InstallmentUpdate body type, here carrying only the new monthly amount as a
     * Double.
     */
    override suspend fun updateMonthlyInstallment(
        cardId: String,
        newMonthlyInstallment: Double,
    ): Result<UpdateDataCard> {
        return safeApiCall {
            api.changeMonthlyPayment(
                cardId = cardId,
                body =
                    InstallmentUpdate(
                        newMonthlyInstallment = newMonthlyInstallment,
                    ),
            )
        }.map(::mapContact)
    }

    /**
     * Either method may be null, and both are forwarded as given. The empty lambda in map discards
     * the response, so callers only learn whether the call succeeded.
     */
    override suspend fun registerPaymentMethods(
        cardId: String,
        debitMethod: String?,
        outsideMethod: String?,
    ): Result<Unit> {
        return safeApiCall {
            api.changePaymentMethod(
                cardId = cardId,
                body =
                    InstallmentUpdate(
                        debitMethod = debitMethod,
                        outsideMethod = outsideMethod,
                    ),
            )
        }.map { }
    }

    /**
     * A null payload or a null legacyExtracts list gives an empty list instead of a failure. Each
     * entry is converted with PageMapper.toList.
     */
    override suspend fun getCardAlerts(cardId: String): Result<List<ExtractHistoryByYear>> {
        return safeApiCall {
            api.getHistoricExtractsAsync(
                cardId = cardId,
                body = ContentRequest(Endpoint("test")),
            )
        }.map { payload ->
            payload?.legacyExtracts.orEmpty().map(PageMapper::toList)
        }
    }

    /**
     * On success, a missing payload or pdf field gives an empty string, so callers must check for
     * emptiness.
     */
    override suspend fun downloadDocument(url: String): Result<String> {
        return safeApiCall {
            api.downloadExtractAsync(url = url)
        }.map { payload ->
            payload?.pdf.orEmpty()
        }
    }

    /**
     * Returns the same CardMovements type as searchCardMovements, but builds it with
     * toAccountStatement instead of toStatementSummary.
     */
    override suspend fun getCardMovements(
        cardType: String,
        cardId: String,
        page: Int,
    ): Result<CardMovements> {
        return safeApiCall {
            api.getMovementsAsync(
                cardId = cardId,
                cardType = cardType,
                page = page,
                body = ContentRequest(Endpoint("test")),
            )
        }.map { it.toAccountStatement() }
    }

    override suspend fun getCardMovementsByDate(
        cardType: String,
        cardId: String,
        page: Int,
        startDate: String,
        endDate: String,
    ): Result<ReceiptMovements> {
        // The arguments are named, so their order here can differ from the signature without
        // effect. The dates are passed as the caller's strings without reformatting.
        return safeApiCall {
            api.getReceiptMovementsAsync(
                cardType = cardType,
                page = page,
                cardId = cardId,
                startDate = startDate,
                endDate = endDate,
                body = ContentRequest(Endpoint("test")),
            )
        }.map { it.toPaginated() }
    }

    override suspend fun searchCardMovements(
        cardType: String,
        cardId: String,
        page: Int,
        filter: Filter2?,
    ): Result<CardMovements> {
        return safeApiCall {
            // A null filter makes every criterion below null, so the request then carries only the
            // card type, the page and the fixed dateType and device values.
            val commerce = filter?.commerceName
            // Dates are formatted with the YYYY_MM_DD pattern here, and an empty formatted string
            // becomes null so that no blank date is sent.
            val dateFrom = filter?.dateFrom.format3(DateFormatPattern.YYYY_MM_DD).takeIf { it.isNotEmpty() }
            val dateTo = filter?.dateTo.format3(DateFormatPattern.YYYY_MM_DD).takeIf { it.isNotEmpty() }
            // Each amount is unwrapped from its value field and converted to Double, and a missing
            // bound stays null.
            val minAmount = filter?.amountFrom?.value?.toDouble()
            val maxAmount = filter?.amountTo?.value?.toDouble()
            // Movement type labels are translated to the category codes the API expects
            val arr =
                listOfNotNull(filter?.movementType)
                    .map {
                        // Any label other than the two listed maps to "other". With no
                        // movementType, listOfNotNull gives an empty list and takeIf turns it into
                        // null. Otherwise the list holds exactly one code; for example, "Pagos y
                        // regulaciones" becomes ["payment_regularization"].
                        when (it) {
                            "Compras Carrefour" -> "payment_carrefour"
                            "Pagos y regulaciones" -> "payment_regularization"
                            else -> "other"
                        }
                    }.takeIf { it.isNotEmpty() }
            // The search uses a MovementFilterRequest instead of the shared ContentRequest, and
            // its response is mapped with toStatementSummary.
            api.getFilteredMovementsAsync(
                cardId = cardId,
                page = page,
                body =
                    MovementFilterRequest(
                        cardType = cardType,
                        dateType = "operation",
                        device = "wmo",
                        concept = commerce,
                        startDate = dateFrom,
                        endDate = dateTo,
                        minAmount = minAmount,
                        maxAmount = maxAmount,
                        movementType = arr,
                    ),
            )
        }.map { it.toStatementSummary() }
    }
}
