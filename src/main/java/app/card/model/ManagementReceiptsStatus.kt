/*
 * Gson model holding one nullable boolean status for returned debit receipts management.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class ManagementReceiptsStatus {
    @SerializedName("statusManagementReturnedDebitReceipts")
    var statusManagementReturnedDebitReceipts: Boolean? = null
        private set
}
