package dialogs

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDialog

/**
 * A message with an optional icon and one button. The button confirms and closing (back, outside)
 * closes; either way [Listener.onDialogClosed] follows.
 */
class ConfirmationDialog(
    context: Context,
    title: String,
    @DrawableRes iconRes: Int,
    private val listener: Listener?,
    cancelable: Boolean,
    buttonText: String,
) : AppCompatDialog(context) {

    interface Listener {
        fun onConfirmClick() {}

        fun onCloseClick() {}

        fun onDialogClosed() {}
    }

    /** A confirmation a presenter answers: the user accepted, or turned it down. */
    interface ConfirmationListener {
        fun onConfirm()

        fun onCancel()

        fun showEmptyCards() {}
    }

    init {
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
                listener?.onConfirmClick()
                listener?.onDialogClosed()
            }
        })
        setContentView(content)
        setOnCancelListener {
            listener?.onCloseClick()
            listener?.onDialogClosed()
        }
    }
}
