package app.banking.model

/**
 * Groups movements, cards and the card line in one response.
 */
class AccountSummary(
    @f8.c("movements") val movements: MovementsSummary? = null,
    @f8.c("cards") val cards: List<Card2>? = null,
    @f8.c("line") val line: CardLine? = null
)
