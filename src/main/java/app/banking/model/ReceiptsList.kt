package app.banking.model

/**
 * Receipts page; hasNext signals that another page can be requested.
 */
class ReceiptsList(
    @f8.c("cardReceipts") val cardReceipts: List<CardReceipt>? = null,
    @f8.c("hasNext") val hasNext: Boolean? = null
)
