package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Amounts are nullable Doubles and are not checked here, so available need not equal limit minus
 * spent.
 */
class CardLine(@Alias("type") val type: String?,
               @Alias("available") val available: Double?,
               @Alias("spent") val spent: Double?,
               @Alias("limit") val limit: Double?,
               @Alias("returnedReceipt") val returnedReceipt: ReturnedReceiptInfo?) {
}
