package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A message with an OK button (the security settings' notices and errors); the listener hears when
 * it closes.
 */
class MessageDialog(
    private val context: Context,
    private val message: String,
    private val isError: Boolean,
    private val listener: Listener? = null
) {
    fun interface Listener {
        fun onDialogClosed()
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener?.onDialogClosed() }
            .show()
    }
}
