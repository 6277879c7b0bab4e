/*
 * Carries a card's monthly payment figures, rates and terms, all held as unparsed strings.
 */
package app.card3

data class MonthlyDataCard(
    val available: String,
    val currentMonthly: String,
    val maxMonthly: String,
    val minMonthly: String,
    val spent: String,
    val suggestedMonthly: String,
    val tae: String,
    val tin: String,
    val termsAndConditions: String,
)
