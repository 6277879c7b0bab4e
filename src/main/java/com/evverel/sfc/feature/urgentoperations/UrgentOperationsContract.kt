/*
 * One event without data and a state carrying a loaded pin card flag, for the urgent operations
 * screen.
 */
package com.evverel.sfc.feature.urgentoperations

sealed interface OnBoardingEvent {
    data object ShowError : OnBoardingEvent
}

sealed interface UrgentOperationsState {
    data object Initial : UrgentOperationsState
    data class PinCardFlagLoaded(val pinCardFlag: Boolean) : UrgentOperationsState
}
