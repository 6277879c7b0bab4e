/*
 * These are the screen states the view model publishes: loading, loaded card settings with an
 * optional banner, save success, a validation error, or a retry holding the failed intent.
 */
package app.payout.config

import app.card2.FinancialBanner

sealed interface CreditState {
    object LoadingState : CreditState
    /**
     * currentIntent is private, so outside code can read only intent and type.
     */
    class RetryState(
        val intent: CreditIntent,
        val type: DataAction,
        private val currentIntent: CreditIntent
    ) : CreditState

    object SuccessState : CreditState
    class ErrorState(val type: ValidationError) : CreditState
    class LoadedState(
        val isEnabled: Boolean,
        val isProgrammingReceiptsAllowed: Boolean,
        val isWithdrawalEnable: Boolean,
        val placeholderValue: String,
        val minValue: String,
        val maxValue: String,
        val hereButtonNavValue: String,
        val financialBanner: FinancialBanner?
    ) : CreditState
}
