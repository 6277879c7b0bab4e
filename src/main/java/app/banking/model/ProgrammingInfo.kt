package app.banking.model

/**
 * Tells whether receipts may be programmed, with their purchase settings.
 */
class ProgrammingInfo(
    @f8.c("programmingReceiptsAllowed") val programmingReceiptsAllowed: Boolean? = null,
    @f8.c("purchase") val purchase: Purchase? = null
)
