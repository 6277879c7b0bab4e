package dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * An information dialog: a title, a message, an optional second line and one button. With
 * [notifyListener] the button tells [listener] the dialog was dismissed; [cancelable] lets a tap
 * outside close it.
 */
class ConfirmationDialog(
    context: Context,
    private val listener: ConfirmationListener?,
    title: String?,
    @StringRes message: Int,
    subMessage: String?,
    buttonTitle: String?,
    private val notifyListener: Boolean,
    cancelable: Boolean = false
) : AlertDialog(context) {

    init {
        setTitle(title)
        val text = context.getString(message)
        setMessage(if (subMessage.isNullOrEmpty()) text else "$text\n\n$subMessage")
        setCancelable(cancelable)
        setButton(BUTTON_POSITIVE, buttonTitle) { _, _ ->
            dismiss()
            if (notifyListener) listener?.onDialogDismissed()
        }
    }

    interface ConfirmationListener {
        fun onDialogDismissed()
    }
}
