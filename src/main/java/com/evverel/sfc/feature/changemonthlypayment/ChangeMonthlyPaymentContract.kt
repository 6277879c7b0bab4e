package com.evverel.sfc.feature.changemonthlypayment

import app.card3.MonthlyDataCard

sealed interface ChangeMonthlyPaymentIntent {
    data class FetchData(val id: String) : ChangeMonthlyPaymentIntent
    data class AmountChanged(val text: String) : ChangeMonthlyPaymentIntent
    data class EnabledChanged(val enabled: Boolean) : ChangeMonthlyPaymentIntent
    data class Submit(val id: String) : ChangeMonthlyPaymentIntent
}

sealed interface ChangeMonthlyPaymentState {
    data object LoadingState : ChangeMonthlyPaymentState
    data class EnabledState(val enabled: Boolean) : ChangeMonthlyPaymentState
    data class MonthlyDataLoadedState(val monthlyData: MonthlyDataCard) : ChangeMonthlyPaymentState
    /** The new monthly payment the backend accepted, with its TIN and TAE. */
    data class ResultState(val time: String, val type: String, val message: String) : ChangeMonthlyPaymentState
    /** The change failed; holds the intent to retry. */
    data class ErrorState(val intent: ChangeMonthlyPaymentIntent) : ChangeMonthlyPaymentState
}

sealed interface ChangeMonthlyPaymentEffect {
    /** True when the typed amount is outside the card's allowed range. */
    data class ShowEnabled(val enabled: Boolean) : ChangeMonthlyPaymentEffect
}
