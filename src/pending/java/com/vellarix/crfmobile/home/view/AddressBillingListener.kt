/*
 * Adapts a plain action to the address billing dialog's listener: confirming runs the action, and
 * dismissing does nothing.
 */
package com.vellarix.crfmobile.home.view

import dialogs.AddressBillingDialog

class AddressBillingListener internal constructor(
    private val action: () -> Unit
) : AddressBillingDialog.Listener {

    override fun onConfirm() {
        action()
    }

    override fun onDismiss() {
        // No action needed
    }
}
