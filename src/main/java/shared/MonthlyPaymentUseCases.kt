package shared

import app.card.sync.ItemNameFetcher
import app.card3.MonthlyDataCard
import app.card3.UpdateDataCard
import common.UseCase

/** Reads a card's monthly payment data (limits, current and suggested payment). */
class GetMonthlyDataCardUseCase(private val fetcher: ItemNameFetcher) : UseCase<GetMonthlyDataCardUseCase.Request, MonthlyDataCard> {
    data class Request(val id: String)

    override suspend fun execute(params: Request): Result<MonthlyDataCard> = fetcher.fetchItemName(params.id)
}

/** Sets a card's monthly payment to [Request.amount]; the card layer's limit sync carries it out. */
interface ChangeMonthlyPaymentUseCase : UseCase<ChangeMonthlyPaymentUseCase.Request, UpdateDataCard> {
    data class Request(val id: String, val amount: Double)
}
