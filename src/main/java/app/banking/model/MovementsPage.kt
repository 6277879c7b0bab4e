package app.banking.model

/**
 * Movements page with the next receipt period and a pending count.
 */
class MovementsPage(
    @f8.c("hasNext") val hasNext: Boolean? = null,
    @f8.c("movements") val movements: List<MovementPeriod>? = null,
    @f8.c("nextReceiptEndDate") val nextReceiptEndDate: String? = null,
    @f8.c("nextReceiptStartDate") val nextReceiptStartDate: String? = null,
    @f8.c("pendingMovements") val pendingMovements: Int? = null
)
