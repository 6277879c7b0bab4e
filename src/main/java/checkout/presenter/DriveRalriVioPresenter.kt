package checkout.presenter

import app.base.BaseView
import app.callbacks2.CartChangesCallback
import app.callbacks2.ErrorMessageCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.CartChanges
import com.vellarix.crfmobile.model.drive.GetDriveSalePointsResponse
import com.vellarix.crfmobile.model.drive.RalriVio
import app.delivery.DriveSalePointsCallback
import presenter.BasePresenter2
import app.repository3.CheckoutRepository
import app.repository3.DriveRepository

class DriveRalriVioPresenter(
    private var driveRepository: DriveRepository,
    private var checkoutRepository: CheckoutRepository
) : BasePresenter2<DriveRalriVioPresenter.DriveRalriVioView>(), DriveSalePointsCallback.Listener, ErrorMessageCallback.ErrorMessageView, CartChangesCallback.CartChangesListener {

    private var selectedRalriVio: RalriVio? = null
    private var cartChanges: CartChanges? = null
    private var salePoints: MutableList<RalriVio> = arrayListOf()

    interface DriveRalriVioView: BaseView {
        fun goToDriveAddress(driveAddress: RalriVio)
        fun showSalePoints(salesPointDrive: List<RalriVio>)
        fun showCartChanges(cartChanges: CartChanges, ralriVio: RalriVio?)
    }

    private fun continueCheckout() {
        // Without cart changes yet, the sale point is sent with setRalriVio, whose callback
        // reaches continueCheckout again. Once cartChanges is set, navigation happens only if
        // removed, price and unit lists are all null or empty; otherwise the changes are shown
        // first.
        cartChanges?.let { cartChanges ->
            if (cartChanges.removed.isNullOrEmpty() && cartChanges.priceUpdated.isNullOrEmpty() && cartChanges.unitsUpdated.isNullOrEmpty()) {
                selectedRalriVio?.let { sp -> view.goToDriveAddress(sp) }
            } else {
                view.showCartChanges(cartChanges, selectedRalriVio)
            }
        } ?: run {
            selectedRalriVio?.let { sp ->
                checkoutRepository.setRalriVio(sp.storeId, "store_id", this)
            }
        }
    }

    private fun loadSalePoints() {
        driveRepository.fetchAllStores(this)
    }

    override fun onCartChanges(response: CartChanges?) {
        // Always stores a non-null CartChanges, even for a null response, so the next
        // continueCheckout takes the review-or-navigate branch instead of calling setRalriVio
        // again.
        this.cartChanges = CartChanges(response?.removed, response?.priceUpdated, response?.unitsUpdated)
        view.hideLoading()
        continueCheckout()
    }

    fun onRetryClicked() {
        view.showLoading()
        loadSalePoints()
    }

    override fun onCartError(message: String) {
        view.hideLoading()
    }

    override fun onRequestSuccess() {
        view.hideLoading()
        continueCheckout()
    }

    override fun showMessage(message: String) {
        view.hideLoading()
    }


    override fun onDriveSalePointsLoaded(response: GetDriveSalePointsResponse?) {
        // Position 0 is always a placeholder entry with an empty store id, so list indices line up
        // with the view's selector and real sale points start at index 1. The list is cleared
        // on each load (including a retry) before the placeholder and stores are added.
        salePoints.clear()
        salePoints.add(0, RalriVio("", "", "Selecciona tu servicio Drive", ""))

        response?.groups?.map { group ->
            group.salePoints.map { ralriVio -> salePoints.add(ralriVio) }
        }

        view.showSalePoints(salePoints)
        view.hideLoading()
    }


    override fun showFailure(failureType: FailureType) {
        view.hideLoading()
    }

    override fun showRequestError(message: String) {
        view.hideLoading()
        view.showMessage(message)
    }

    fun selectRalriVio(position: Int){
        // Position indexes the same list shown to the view, so position 0 selects the placeholder.
        // An out-of-range position throws.
        selectedRalriVio = salePoints[position]
        cartChanges = null
        val ralriVio = salePoints[position].storeId
        // Passes this presenter as the callback, so success arrives in showSuccess or
        // onCartChanges and then continues through continueCheckout.
        checkoutRepository.setDeliveryPoint(ralriVio, null, this)
    }
}
