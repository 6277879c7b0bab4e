/*
 * Gson-mapped statement entry: debit, credit and total amounts, date range and link, all kept as
 * unparsed strings that readers must convert themselves.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class Extract(
    @SerializedName("amountDebit") val amountDebit: String? = null,
    @SerializedName("amountCredit") val amountCredit: String? = null,
    @SerializedName("amountTotal") val amountTotal: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("link") val link: String? = null
)
