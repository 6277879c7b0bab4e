/*
 * Gson-mapped year label with its StatementLink list, nested by LegacyStatement.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class YearlyExtracts(
    @SerializedName("year") val year: String? = null,
    @SerializedName("extracts") val extracts: List<StatementLink>? = null
)
