/*
 * Builds a removal confirmation through create, which always returns a dialog. Callers set the id
 * that matches the type and the listener before the user taps accept. Accept dismisses the dialog
 * and then passes the stored id to the single listener method chosen by the type, while cancel
 * only dismisses.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding2.DeleteAddressDialogBinding
import com.vellarix.crfmobile.R

/**
 * Asks to confirm removing a saved address or billing holder (by [type]); accepting hands its id
 * to the listener.
 */
class AddressBillingDialog private constructor(context: Context, private val type: AddressBillingDialogType) :
    AlertDialog(context) {

    enum class AddressBillingDialogType { ADDRESS, BILLING }

    interface AddressBillingDialogListener {
        fun onAddressSelected(addressId: String)
        fun onBillingSelected(billingId: String)
    }

    /**
     * An id left unset reaches the listener as it started, as an empty string.
     */
    private var addressId = ""
    private var billingId = ""
    private var listener: AddressBillingDialogListener? = null

    init {
        val binding = DeleteAddressDialogBinding.inflate(LayoutInflater.from(context))
        binding.title.setText(if (type == AddressBillingDialogType.ADDRESS) R.string.my_data_remove_address_title
                              else R.string.my_data_remove_billing_title)
        // The id and listener are read when accept is tapped, so the setters may run any time
        // before that. With no listener the tap only dismisses.
        binding.accept.setOnClickListener {
            dismiss()
            if (type == AddressBillingDialogType.ADDRESS) listener?.onAddressSelected(addressId)
            else listener?.onBillingSelected(billingId)
        }
        binding.cancel.setOnClickListener { dismiss() }
        setView(binding.root)
    }

    fun setAddressId(id: String) {
        addressId = id
    }

    fun setBillingId(id: String) {
        billingId = id
    }

    fun setListener(listener: AddressBillingDialogListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * The return type is nullable, but the constructor result is returned as is.
         */
        fun create(context: Context, type: AddressBillingDialogType): AddressBillingDialog? = AddressBillingDialog(context, type)
    }
}
