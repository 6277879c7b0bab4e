package app.customer

import com.google.gson.annotations.SerializedName

// Configuración SFC
class SfcConfig(
    @SerializedName("integratedSFC") var integratedSFC: Boolean? = null,
    @SerializedName("querySFC") var querySFC: Boolean? = null,
    @SerializedName("textQuerySFC") var textQuerySFC: String? = null,
    @SerializedName("financialDataSFC") var financialDataSFC: Boolean? = null,
    @SerializedName("textFinancialDataSFC") var textFinancialDataSFC: String? = null,
    @SerializedName("termsAndConditionsVisualizationData") var termsAndConditionsVisualizationData: String? = null,
)
