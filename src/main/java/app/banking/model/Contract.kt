package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every amount is a nullable Double and no relation between them is enforced here. For example,
 * pendingAmount is not computed from netAmount and paidAmount. Dates stay as raw strings.
 */
class Contract(
        @Alias("contractIndicator") val contractIndicator: String?,
        @Alias("clientCode") val clientCode: String?,
        @Alias("netAmount") val netAmount: Double?,
        @Alias("paidAmount") val paidAmount: Double?,
        @Alias("netPaidAmount") val netPaidAmount: Double?,
        @Alias("pendingAmount") val pendingAmount: Double?,
        @Alias("totalToPay") val totalToPay: Double?,
        @Alias("nextReceiptDate") val nextReceiptDate: String?,
        @Alias("paymentRate") val paymentRate: Double?,
        @Alias("position") val position: String?,
        @Alias("openingDate") val openingDate: String?,
        @Alias("returnedReceipt") val returnedReceipt: ReturnedReceiptInfo?) {
}
