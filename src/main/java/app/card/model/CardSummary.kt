/*
 * Root Gson model of a card configuration, grouping six nested sections; CardConfigRequest sends
 * it back under cardConfiguration.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class CardSummary {
    /**
     * Every section stays null when its key is absent, so callers must null-check each one before
     * reading it.
     */
    @SerializedName("creditLineInformation")
    var creditLine: CreditLineInfo? = null
        private set

    @SerializedName("debitLineInformation")
    var debitLine: DebitLineInfo? = null
        private set

    @SerializedName("mainInformation")
    var mainInfo: CardDetails? = null
        private set

    @SerializedName("managementReturnedDebitReceipts")
    var managementReturnedDebitReceipts: ManagementReceiptsStatus? = null
        private set

    @SerializedName("paymentMethodsInformation")
    var paymentMethodsInfo: PaymentMethods? = null
        private set

    @SerializedName("returnedReceiptsInformation")
    var returnedReceiptsInfo: ReturnedReceipts? = null
        private set
}
