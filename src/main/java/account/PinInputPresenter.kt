/*
 * Drives a four-field PIN entry: the next button is enabled only while all four digits are
 * non-empty, focus moves forward or back between the fields, and a successful response clears the
 * PIN. Loading is hidden on success, message and failure alike.
 */
package account

import android.widget.TextView
import app.account.SimpleResponseCallback.SimpleResponseListener
import app.base.BaseView
import app.repository3.SecurityConfigRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import javax.inject.Inject
import presenter.BasePresenter2

class PinInputPresenter @Inject constructor() : BasePresenter2<PinInputPresenter.PinInputView>(), SimpleResponseListener {

    @Inject
    internal lateinit var securityConfigRepository: SecurityConfigRepository

    interface PinInputView: BaseView {
        fun getPinDigit(position: Int): String
        fun clearPin()
        fun setNextEnabled(enable: Boolean)
    }


    /**
     * Queries positions 1 to 4, so the view must number its digits from 1.
     */
    private fun isPinComplete(): Boolean {
        return  view.getPinDigit(1).isNotEmpty() &&
                view.getPinDigit(2).isNotEmpty() &&
                view.getPinDigit(3).isNotEmpty() &&
                view.getPinDigit(4).isNotEmpty()
    }

    fun updatePinButton() {
        view.setNextEnabled(isPinComplete())
    }

    /**
     * Forward: first to second, second to third, third and fourth to fourth. Back: first and
     * second to first, third to second, fourth to third. A view that is none of the four maps to
     * first. The button state is then recomputed from the fields' text, not through getPinDigit.
     */
    fun focusNextPinField(current: TextView, first: TextView, second: TextView, third: TextView, fourth: TextView, isForward: Boolean): TextView {
        return if (isForward) {
            when (current) {
                first -> second
                second -> third
                third, fourth -> fourth
                else -> {
                    first
                }
            }

        } else {
            when (current) {
                first, second -> first
                third -> second
                fourth -> third
                else -> {
                    first
                }
            }

        }.also {
            view.setNextEnabled(first.getText().isNotEmpty() &&
                    second.getText().isNotEmpty() &&
                    third.getText().isNotEmpty() &&
                    fourth.getText().isNotEmpty()) }
    }

    override fun showMessage(message: String) {
        view.hideLoading()
        view.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        view.hideLoading()
        view.showFailure(failureType)
    }

    /**
     * Success clears all digits, and the button becomes disabled on the next update.
     */
    override fun onSimpleResponse() {
        view.hideLoading()
        view.clearPin()
    }
}
