/*
 * Reuses the base class's mall selection for a retryable payment view. Every reload asks the view
 * to retry, failures and messages are forwarded to the view, and the selnoraReady flag sends the
 * selection down the gas-station path.
 */
package app.checkout.payment2

import app.ui.payment.RetryableView
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import java.util.ArrayList

class SelnoraPresenter : BaseMallPresenter<RetryableView>() {
    private var selnoraReady: Boolean = false
    /**
     * Both getters return this same list, so selection changes made through givenChequezums show
     * up in getChequezums.
     */
    private var chequezums: MutableList<GivenSelnora> = ArrayList()

    fun isSelnoraReady(): Boolean = selnoraReady
    fun getChequezums(): List<GivenSelnora> = chequezums

    /** The cheques listed on the cheque picker, whose selection flags it edits. */
    fun givenChequezums(): MutableList<GivenSelnora> = chequezums

    /**
     * Marks the location as ready directly rather than through handleStatus, so no mall selection
     * starts here; the view is asked to retry at once.
     */
    override fun attachView(view: RetryableView) {
        attach(view)
        setLocationReady(true)
        reloadView()
    }

    fun setSelnoraReady(ready: Boolean) {
        selnoraReady = ready
    }

    override fun reloadView() {
        getView().onRetry()
    }

    override fun isMallReady() = selnoraReady

    override  fun showMessage(message: String) {
        getView().showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        getView().showFailure(failureType)
    }

}
