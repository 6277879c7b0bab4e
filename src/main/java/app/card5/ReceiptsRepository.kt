/*
 * Implements CardStatementService, loading pages of card statement lines either plainly or
 * narrowed by a filter. Each public method wraps its fetch in safeApiCall and converts a
 * successful response with StatementMapper. The plain page uses the wrapper conversion, while the
 * filtered page also hands lineType to the mapper. The filter is turned into a
 * DateRangeFilterRequest body by fetchFilteredReceiptsAsync.
 */
package app.card5

import api.call.safeApiCall
import app.card2.Filter as Filter2
import app.convert.formatDate as format3
import app.currency.DateFormatPattern
import app.mapper2.StatementMapper
import app.receipts.Receipts as ReceiptsPage
import app.request.ContentRequest
import app.request.Endpoint
import app.request4.DateRangeFilterRequest
import card.api.CardStatementService
import com.evverel.core.data.datasource.remote.network.service.SfcApiService

class ReceiptsRepository (
    private val api: SfcApiService
) : CardStatementService {

    override suspend fun getStatementPage(
        cardType: String,
        cardId: String,
        page: Int
    ): Result<ReceiptsPage> =
        safeApiCall{
            // Arguments follow the order fetchReceiptsAsync declares (cardType, page, cardId),
            // which differs from the public signature, and are then passed by name to the API.
            fetchReceiptsAsync(cardType,page,cardId)
        }.map { dto ->
            StatementMapper.toStatementFromWrapper(response = dto)
        }

    // Filtro de busqueda
    override suspend fun getFilteredStatementPage(
            lineType: String,
            cardId: String,
            page: Int,
            filter: Filter2?
    ): Result<ReceiptsPage> =
        safeApiCall {
            fetchFilteredReceiptsAsync(cardId, page,lineType, filter)
        }.map { dto -> StatementMapper.toStatement(dto, lineType) }

    private fun fetchReceiptsAsync(
        cardType: String,
        page: Int,
        cardId: String
    ) = api.getReceiptsAsync(cardType = cardType, page = page, cardId = cardId, body = ContentRequest(Endpoint("test")))

    /**
     * format3 is called even when filter is null, so its handling of a null date decides both date
     * fields. Amounts become Double and then text, so a value of 150 is sent as "150.0", and a
     * missing amount stays null.
     */
    private fun fetchFilteredReceiptsAsync(cardId: String, page: Int, type: String, filter: Filter2?) = api.getFilteredReceiptsAsync(
        cardId = cardId,
        page = page,
        body = DateRangeFilterRequest(
            lineType = listOf(type), // viene de lineType
            endDate = filter?.dateTo.format3(DateFormatPattern.YYYY_MM_DD),
            startDate = filter?.dateFrom.format3(DateFormatPattern.YYYY_MM_DD),
            maxAmount = filter?.amountTo?.value?.toDouble()?.toString(),
            minAmount = filter?.amountFrom?.value?.toDouble()?.toString(),
            device = "wmo"
        )
    )

}
