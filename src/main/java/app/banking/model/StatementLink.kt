/*
 * Gson-mapped statement link with start and end date strings; YearlyExtracts lists these.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class StatementLink(
    @SerializedName("link") val link: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null
)
