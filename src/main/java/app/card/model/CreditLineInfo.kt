/*
 * Gson model of a card's credit line; Gson fills the fields through reflection, so the private
 * setters only block Kotlin callers.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class CreditLineInfo {
    @SerializedName("creditSpent")
    var creditSpent: String? = null
        private set

    /**
     * Limits and amounts stay strings exactly as sent; nothing here parses them.
     */
    @SerializedName("maxAvailableCreditLimit")
    var maxAvailableCreditLimit: String? = null
        private set

    @SerializedName("monthlyCreditInstallment")
    var monthlyCreditInstallment: String? = null
        private set

    @SerializedName("programmedCreditPurchases")
    var programmedCreditPurchases: Boolean? = null
        private set

    @SerializedName("statusOfCreditLimitIncrease")
    var statusOfCreditLimitIncrease: String? = null
        private set
}
