/*
 * Declares the closed set of payment actions as a sealed interface; debit and outside method
 * choices carry a type string, with initSetOfPayment defaulting to false.
 */
package app.payment

sealed interface PaymentIntent {
    class ToggleIntent(val checked: Boolean) : PaymentIntent
    class CardActionIntent(val cardId: String) : PaymentIntent
    class CardIdIntent(val cardId: String) : PaymentIntent
    class DebitPaymentIntent(val typeDebitPaymentMethod: String, val initSetOfPayment: Boolean=false) : PaymentIntent
    class OutsidePaymentIntent(val typeOutsidePaymentMethod: String, val initSetOfPayment: Boolean=false) : PaymentIntent
}
