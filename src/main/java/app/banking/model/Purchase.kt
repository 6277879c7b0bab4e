/*
 * Gson-mapped purchase settings with amount and bounds as strings; withdrawal is read from the
 * JSON key spelled widthdrawal.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class Purchase(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("maxValue") val maxValue: String? = null,
    @SerializedName("minValue") val minValue: String? = null,
    @SerializedName("widthdrawal") val withdrawal: Boolean? = null
)
