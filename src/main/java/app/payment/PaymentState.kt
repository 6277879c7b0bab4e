/*
 * Declares the closed set of payment UI states: button enablement, a wrapped PaymentIntent, an
 * empty marker, and debit and outside method type pairs.
 */
package app.payment

sealed interface PaymentState {
    class ButtonEnabledState(val enabled: Boolean) : PaymentState
    class IntentState(val currentIntent: PaymentIntent) : PaymentState
    object EmptyState : PaymentState
    class PaymentMethodPairState(
        val typeDebitPaymentMethod: String,
        val typeOutsidePaymentMethod: String
    ) : PaymentState
    class PaymentMethodState(
        val typeDebitPaymentMethod: String,
        val typeOutsidePaymentMethod: String
    ) : PaymentState
}
