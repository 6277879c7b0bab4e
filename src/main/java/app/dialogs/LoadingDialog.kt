/*
 * Shows a loading dialog whose content is its inflated view binding.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import app.binding2.LoadingDialogBinding

/** The app's loading dialog (dialog_loading). */
class LoadingDialog(context: Context) : Dialog(context) {

    private val binding = LoadingDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The back key and outside taps can't close it, so the code that shows it must dismiss it.
        setCancelable(false)
    }
}
