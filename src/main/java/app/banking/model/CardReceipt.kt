/*
 * Gson-mapped single card receipt: period dates, capital, rate and fee values all arrive as
 * strings, plus a returned flag.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class CardReceipt(
    @SerializedName("amortizedCapital") val amortizedCapital: String? = null,
    @SerializedName("endDatePeriod") val endDatePeriod: String? = null,
    @SerializedName("insuranceFee") val insuranceFee: String? = null,
    @SerializedName("interestRate") val interestRate: String? = null,
    @SerializedName("operationDate") val operationDate: String? = null,
    @SerializedName("pendingCapital") val pendingCapital: String? = null,
    @SerializedName("receiptCapital") val receiptCapital: String? = null,
    @SerializedName("receiptType") val receiptType: String? = null,
    @SerializedName("returned") val returned: Boolean? = false,
    @SerializedName("startDatePeriod") val startDatePeriod: String? = null
)
