/*
 * Models one balance line of a card with its available, spent and limit amounts and any returned
 * receipt.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts are nullable Doubles, so a missing key stays null.
 */
class CardLine(@SerializedName("type") val type: String?,
               @SerializedName("available") val available: Double?,
               @SerializedName("spent") val spent: Double?,
               @SerializedName("limit") val limit: Double?,
               @SerializedName("returnedReceipt") val returnedReceipt: ReturnedReceiptInfo?) {
}
