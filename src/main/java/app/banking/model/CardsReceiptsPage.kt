/*
 * Gson-mapped page of card receipts plus cards; receipts accepts either the receipts or the
 * cardReceipts key.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class CardsReceiptsPage(
    @SerializedName(value = "receipts", alternate = ["cardReceipts"]) val receipts: List<CardReceipt>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null,
    @SerializedName("cards") val cards: List<Card2>? = null
)
