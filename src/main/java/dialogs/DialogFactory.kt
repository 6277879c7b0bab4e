/*
 * Inflates the delete-address layout into an AlertDialog and wires its two buttons; the caller
 * shows the dialog it gets back.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding2.DeleteAddressDialogBinding

/** The dialog that asks to confirm deleting an address; accepting calls [ConfirmListener.onConfirm]. */
object DialogFactory {

    fun interface ConfirmListener {
        fun onConfirm()
    }

    fun create(context: Context, listener: ConfirmListener): Dialog {
        val binding = DeleteAddressDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.accept.setOnClickListener {
            // The dialog is dismissed first, so it is already closed when onConfirm runs.
            dialog.dismiss()
            listener.onConfirm()
        }
        // Cancel only closes the dialog; the listener hears nothing.
        binding.cancel.setOnClickListener { dialog.dismiss() }
        return dialog
    }
}
