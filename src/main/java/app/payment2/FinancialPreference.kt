/*
 * Holds financial consent state: the syriLin and financialDataConditions acceptance flags each sit
 * beside a string of the same name, along with the visualization data string.
 */
package app.payment2

class FinancialPreference(
    val isFinancialIntegrated: Boolean,
    val isSyriLinAccepted: Boolean,
    val syriLin: String,
    val isFinancialDataConditionsAccepted: Boolean,
    val financialDataConditions: String,
    val termsAndConditionsVisualizationData: String
)
