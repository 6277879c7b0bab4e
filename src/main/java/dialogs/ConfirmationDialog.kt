package dialogs

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A confirmation or information dialog, in the two forms its callers build:
 * - a message with an optional icon and one button: the button confirms and closing (back,
 *   outside) closes; either way [Listener.onDialogClosed] follows;
 * - a title, a message, an optional second line and one button: with notifyListener the button
 *   tells its [ConfirmationListener] the dialog was dismissed; cancelable lets a tap outside close it.
 */
class ConfirmationDialog : AlertDialog {

    interface Listener {
        fun onConfirmClick() {}

        fun onCloseClick() {}

        fun onDialogClosed() {}
    }

    /** A confirmation a presenter or screen answers: accepted, turned down, or dismissed. */
    interface ConfirmationListener {
        fun onConfirm() {}

        fun onCancel() {}

        fun showEmptyCards() {}

        fun onDialogDismissed() {}
    }

    constructor(
        context: Context,
        title: String,
        @DrawableRes iconRes: Int,
        listener: Listener?,
        cancelable: Boolean,
        buttonText: String,
    ) : super(context) {
        setCancelable(cancelable)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        if (iconRes != 0) content.addView(ImageView(context).apply { setImageResource(iconRes) })
        content.addView(TextView(context).apply { text = title })
        content.addView(Button(context).apply {
            text = buttonText
            setOnClickListener {
                dismiss()
                listener?.onConfirmClick()
                listener?.onDialogClosed()
            }
        })
        setView(content)
        setOnCancelListener {
            listener?.onCloseClick()
            listener?.onDialogClosed()
        }
    }

    constructor(
        context: Context,
        listener: ConfirmationListener?,
        title: String?,
        @StringRes message: Int,
        subMessage: String?,
        buttonTitle: String?,
        notifyListener: Boolean,
        cancelable: Boolean = false
    ) : super(context) {
        setTitle(title)
        val text = context.getString(message)
        setMessage(if (subMessage.isNullOrEmpty()) text else "$text\n\n$subMessage")
        setCancelable(cancelable)
        setButton(BUTTON_POSITIVE, buttonTitle) { _, _ ->
            dismiss()
            if (notifyListener) listener?.onDialogDismissed()
        }
    }
}
