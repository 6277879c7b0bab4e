/*
 * Maps one contract from JSON; GlobalPositionData uses this same type for both its loans list and
 * its financing list.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts are nullable Doubles and nextReceiptDate and openingDate stay raw strings, so this type
 * does no date parsing or amount checks; any field missing from the payload is null.
 */
class Contract(
        @SerializedName("contractIndicator") val contractIndicator: String?,
        @SerializedName("clientCode") val clientCode: String?,
        @SerializedName("netAmount") val netAmount: Double?,
        @SerializedName("paidAmount") val paidAmount: Double?,
        @SerializedName("netPaidAmount") val netPaidAmount: Double?,
        @SerializedName("pendingAmount") val pendingAmount: Double?,
        @SerializedName("totalToPay") val totalToPay: Double?,
        @SerializedName("nextReceiptDate") val nextReceiptDate: String?,
        @SerializedName("paymentRate") val paymentRate: Double?,
        @SerializedName("position") val position: String?,
        @SerializedName("openingDate") val openingDate: String?,
        @SerializedName("returnedReceipt") val returnedReceipt: ReturnedReceiptInfo?) {
}
