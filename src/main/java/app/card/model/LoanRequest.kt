/*
 * Loan request body; amount, tae and tin are all sent as strings.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class LoanRequest(
    @SerializedName("requestedAmount") val requestedAmount: String? = null,
    @SerializedName("tae") val tae: String? = null,
    @SerializedName("tin") val tin: String? = null
)
