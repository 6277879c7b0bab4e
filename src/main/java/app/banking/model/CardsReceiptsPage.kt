package app.banking.model

/**
 * Receipts are read from "receipts", or from "cardReceipts" as an alternate key.
 */
class CardsReceiptsPage(
    @f8.c(value = "receipts", alternate = ["cardReceipts"]) val receipts: List<CardReceipt>? = null,
    @f8.c("hasNext") val hasNext: Boolean? = null,
    @f8.c("cards") val cards: List<Card2>? = null
)
