package app.payment.view

import app.base.BaseView

/** A screen that accepts a transfer into the user's account: told when it succeeded or is still being processed. */
interface AccountView : BaseView {
    fun showSuccess()
    fun showProcessing()
}
