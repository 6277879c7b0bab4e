/*
 * Gson-mapped list of card receipts from cardReceipts, with a hasNext flag.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class ReceiptsList(
    @SerializedName("cardReceipts") val cardReceipts: List<CardReceipt>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null
)
