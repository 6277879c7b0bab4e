package app.payment.view

import app.base.BaseView

/** A screen that asks for an OTP code: told to clear the field after success or to show the server's error. */
interface OtpView : BaseView {
    fun resetOtpField()
    fun showOtpError(msg: String?)
}
