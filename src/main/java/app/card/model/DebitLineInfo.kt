/*
 * Gson model of a card's debit line: amount spent, maximum limit, and a boolean flag for limit
 * increase status.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class DebitLineInfo {
    @SerializedName("debitSpent")
    var debitSpent: String? = null
        private set

    @SerializedName("increaseDebitLimitStatus")
    var increaseDebitLimitStatus: Boolean? = null
        private set

    @SerializedName("maxAvailableDebitLimit")
    var maxAvailableDebitLimit: String? = null
        private set
}
