/*
 * Pairs MonthlyFinancing figures with terms and conditions text, both nullable.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class FinancingTerms(
    @SerializedName("monthlyData") val monthlyData: MonthlyFinancing? = null,
    @SerializedName("termsAndConditions") val termsAndConditions: String? = null
)
