package dialogs

/** The card payment step's dialog; its listener is told when the user confirms the payment. */
class CardPaymentDialog {

    interface PaymentListener {
        fun onPaymentConfirm()
    }
}
