/*
 * Gson-mapped wrapper holding statements grouped by year under legacyExtracts.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class LegacyStatement(
    @SerializedName("legacyExtracts") val legacyExtracts: List<YearlyExtracts>? = null
)
