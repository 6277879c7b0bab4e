/*
 * A closed set of five states: an intent wrapper, a nullable monthly card, three installment
 * strings, an idle singleton and an enabled flag, so `when` expressions over it are exhaustive.
 */
package app.ui.payments

import app.card3.MonthlyDataCard

internal sealed interface FieldCorners {
    class IntentState(val currentIntent: CardIntent) : FieldCorners
    class DataCardState(val monthlyDataCard: MonthlyDataCard?) : FieldCorners
    class InstallmentState(val newMonthlyInstallment: String, val tin: String, val tae: String) : FieldCorners
    object IdleState : FieldCorners
    class EnabledState(val enabled: Boolean) : FieldCorners

}
