package app.banking.model

/**
 * One page of movements; hasNext tells whether more pages follow.
 */
class MovementsSummary(
    @f8.c("hasNext") val hasNext: Boolean? = null,
    @f8.c("movements") val movements: List<MovementPeriod>? = null,
    @f8.c("programmingPurchases") val programmingPurchases: Purchase? = null
)
