/*
 * Callbacks a screen implements so that a presenter can set labels and the amount type, and show
 * progress, retry and error states.
 */
package app.amount

import androidx.annotation.StringRes
import app.base.BaseView

interface AmountView : BaseView {
    fun setLabelText(@StringRes id: Int, value: String)
    fun showAmountType(amountType: String)
    override fun showMessage(message: String?)
    fun hideProgress()
    fun showRetry()
    fun showError(message: String)
    fun setButtonVisible(show: Boolean)
    fun showSelnoraError(message: String?)
}
