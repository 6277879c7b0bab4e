/*
 * Gson model of returned receipts, referenced from CardSummary as returnedReceiptsInfo; it holds
 * one total amount as a string and six nullable boolean flags.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class ReturnedReceipts {
    /**
     * The JSON key isPassCardLocked fills passCardLocked; the is prefix exists only in the JSON
     * name.
     */
    @SerializedName("isPassCardLocked")
    var passCardLocked: Boolean? = null
        private set

    @SerializedName("totalAmountOfReturnedReceipts")
    var totalAmountOfReturnedReceipts: String? = null
        private set

    @SerializedName("userHasReturnedFinancingReceipts")
    var userHasReturnedFinancingReceipts: Boolean? = null
        private set

    @SerializedName("userHasReturnedLoanReceipts")
    var userHasReturnedLoanReceipts: Boolean? = null
        private set

    @SerializedName("userHasReturnedNonTiltedReceipts")
    var userHasReturnedNonTiltedReceipts: Boolean? = null
        private set

    /**
     * Null means absent, not false.
     */
    @SerializedName("userHasReturnedReceipts")
    var userHasReturnedReceipts: Boolean? = null
        private set

    @SerializedName("userHasReturnedTiltedReceipts")
    var userHasReturnedTiltedReceipts: Boolean? = null
        private set
}
