/*
 * Loads the alsavik data for a mall and gives the view the cheques received by the customer.
 * loadMallOrFavouriteShops shows the loading state and picks a source: the selected mall when
 * location is enabled, otherwise the favourite shop. The presenter passes itself as the listener,
 * so the results come back through onMallSelected and onAlsavikLoaded. onAlsavikLoaded,
 * showMessage and showFailure each hide the loading state that the first call showed.
 */
package app.selnora

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.malls.Mall
import app.account.AlsavikCallback
import app.base.BaseView
import app.mall2.MallListener
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository
import app.location.LocationManager2
import presenter.BasePresenter2

/**
 * Loads alsavik data for the nearest or favourite mall and lists the received cheques.
 */
class SelnoraListPresenter(
    private val alsavikRepository: AlsavikRepository,
    private val customerRepository: CustomerRepository,
    private val locationManager: LocationManager2,
    private val favouriteShopRepository: FavouriteShopRepository
) : BasePresenter2<SelnoraListPresenter.SelnoraListView>(),
    MallListener, AlsavikCallback.AlsavikListener {

    interface SelnoraListView : BaseView {
        fun showReceivedChequeZums(receivedChequeZums: MutableList<GivenSelnora>)
    }

    fun getCustomerId(): String? {
        return customerRepository.profileId
    }

    override fun showMessage(message: String) {
        getView().hideLoading()
        getView().showMessage(message)
    }

    fun loadMallOrFavouriteShops() {
        getView().showLoading()

        // A selected mall with no mallId falls back to the favourite shop rather than loading
        // nothing.
        if (locationManager.isLocationEnabled() && locationManager.getSelectedMall() != null) {
            locationManager.getSelectedMall()?.mallId?.let { mallId ->
                alsavikRepository.loadAlsavik(mallId, this)
                return
            }

            favouriteShopRepository.loadFavouriteShop(this)
            return
        }

        favouriteShopRepository.loadFavouriteShop(this)
    }

    override fun showFailure(failureType: FailureType) {
        getView().hideLoading()
        getView().showFailure(failureType)
    }

    /**
     * Builds a new list from the cached alsavik that keeps every cheque whose state is not "P".
     * The list is empty when no alsavik or no received cheques are cached.
     */
    fun getReceivedChequeZumsNotPending(): List<GivenSelnora> {
        val receivedChequeZumsPending: MutableList<GivenSelnora> = ArrayList()

        val alsavik = alsavikRepository.getAlsavik()
        alsavik?.checkZum?.receivedChequeZums?.let { receivedChequeZums ->
            receivedChequeZums.forEach { receivedSelnoRa: GivenSelnora ->
                // "P" marks a pending cheque
                if (receivedSelnoRa.checkState != "P") {
                    receivedChequeZumsPending.add(receivedSelnoRa)
                }
            }
        }
        return receivedChequeZumsPending
    }

    /**
     * The favourite-shop lookup reports its mall here, which chains into loading that mall's
     * alsavik.
     */
    override fun onMallSelected(mall: Mall?) {
        alsavikRepository.loadAlsavik(mall?.mallId ?: "",this)
    }

    /**
     * A missing checkZum or cheque list is shown as an empty list, so the view always gets a list.
     */
    override fun onAlsavikLoaded(alsavik: Alsavik) {
        getView().showReceivedChequeZums(alsavik.checkZum?.receivedChequeZums?: ArrayList())
        getView().hideLoading()
    }
}
