/*
 * Saves delivery instructions for an address and tells the view once they are stored.
 * updateAddressInstructions shows loading and passes this presenter as the callback, so that
 * onComplete, showError or showFailure always hides loading afterwards. Only onComplete calls
 * onAddressSaved.
 */
package checkout.presenter

import app.base.BaseView
import app.callbacks2.ActionResultCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import presenter.BasePresenter2
import app.repository3.CheckoutRepository

class DeliveryInstructionsPresenter(
    private val checkoutRepository: CheckoutRepository
) : BasePresenter2<DeliveryInstructionsPresenter.DeliveryInstructionsView>(), ActionResultCallback.ActionResultView {

    interface DeliveryInstructionsView : BaseView {
        fun onAddressSaved()
    }

    fun updateAddressInstructions(
        instructions: String,
        address: AddressInfoCheckout
    ) {
        // An address without an id is skipped silently: no loading, no request and no callback.
        address.id?.let { deliveryId ->
            view.showLoading()
            checkoutRepository.setDeliveryAddress(deliveryId, address, instructions, this)
        }
    }


    override fun showFailure(failureType: FailureType) {
        view.hideLoading()
    }

    override fun onComplete() {
        view.hideLoading()
        view.onAddressSaved()
    }

    override fun showError(message: String) {
        view.hideLoading()
    }
}
