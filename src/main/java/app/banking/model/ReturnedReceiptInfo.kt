/*
 * Gson-mapped flag for a returned receipt and its amount, the amount kept as a string.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class ReturnedReceiptInfo(
    @SerializedName("existReturnedReceipt") val existReturnedReceipt: Boolean? = null,
    @SerializedName("returnedReceiptAmount") val returnedReceiptAmount: String? = null
)
