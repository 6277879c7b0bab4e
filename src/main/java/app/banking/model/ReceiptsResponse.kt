package app.banking.model

/**
 * Wrapper whose only content is the nested receipts list.
 */
class ReceiptsResponse(
    @f8.c("receiptsResponseList") val receiptsResponseList: ReceiptsList? = null
)
