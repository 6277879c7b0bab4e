package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.vellarix.crfmobile.R

/**
 * Asks the customer to finish a payment card's validation: refresh checks the card again, cancel
 * closes the dialog.
 */
class CardPaymentDialog(
    context: Context,
    private val listener: CardPaymentListener,
    val type: Type
) : AlertDialog(context) {

    enum class Type {
        VALIDATE_CARD
    }

    init {
        setTitle(R.string.card_payment_dialog_validate_title)
        setMessage(context.getString(R.string.card_payment_dialog_validate_message))
        setCancelable(false)
        setButton(BUTTON_POSITIVE, context.getString(R.string.card_payment_dialog_refresh)) { _, _ -> listener.onRefreshRequested() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.card_payment_dialog_cancel)) { _, _ -> listener.onDialogCancelled() }
    }

    /** Told when the user confirms the card payment step. */
    interface PaymentListener {
        fun onPaymentConfirm()
    }

    interface CardPaymentListener {
        fun onDialogDismissed()

        fun onDialogCancelled()

        fun onRefreshRequested()
    }
}
