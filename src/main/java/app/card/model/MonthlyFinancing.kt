/*
 * Gson model of monthly financing figures; every value, including tae and tin, arrives as a
 * nullable string, and FinancingTerms nests it under monthlyData.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class MonthlyFinancing {
    @SerializedName("available")
    var available: String? = null
        private set

    @SerializedName("currentMonthly")
    var currentMonthly: String? = null
        private set

    @SerializedName("maxMonthly")
    var maxMonthly: String? = null
        private set

    @SerializedName("minMonthly")
    var minMonthly: String? = null
        private set

    @SerializedName("spent")
    var spent: String? = null
        private set

    @SerializedName("suggestedMonthly")
    var suggestedMonthly: String? = null
        private set

    /**
     * Same JSON key names as LoanRequest's tae and tin, but here read only.
     */
    @SerializedName("tae")
    var tae: String? = null
        private set

    @SerializedName("tin")
    var tin: String? = null
        private set
}
