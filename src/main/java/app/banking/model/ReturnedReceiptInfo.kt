package app.banking.model

/**
 * The amount is a string and is meaningful only when a returned receipt exists.
 */
class ReturnedReceiptInfo(
    @f8.c("existReturnedReceipt") val existReturnedReceipt: Boolean? = null,
    @f8.c("returnedReceiptAmount") val returnedReceiptAmount: String? = null
)
