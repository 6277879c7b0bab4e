/*
 * Gson-mapped summary combining movements, cards and card line, each null when its key is missing.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class AccountSummary(
    @SerializedName("movements") val movements: MovementsSummary? = null,
    @SerializedName("cards") val cards: List<Card2>? = null,
    @SerializedName("line") val line: CardLine? = null
)
