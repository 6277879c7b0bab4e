package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Asks the user to confirm: the main text, an action button and a return button, each told to the
 * listener. mode is the caller's kind of prompt (0 items added to the cart, 1 confirm a deletion).
 */
class ConfirmDialog(
    context: Context,
    private val listener: LoadingDialogListener,
    mainActionText: String?,
    actionText: String?,
    returnText: String?,
    val mode: Int
) : AlertDialog(context) {

    interface LoadingDialogListener {
        fun onActionClicked() {}
        fun onReturnClicked() {}
    }

    init {
        setMessage(mainActionText)
        setButton(DialogInterface.BUTTON_POSITIVE, actionText) { _, _ -> listener.onActionClicked() }
        setButton(DialogInterface.BUTTON_NEGATIVE, returnText) { _, _ -> listener.onReturnClicked() }
    }
}
