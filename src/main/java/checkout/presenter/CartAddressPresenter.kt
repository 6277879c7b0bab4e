/*
 * Handles address choice during checkout and reacts to cart changes. setDefaultAddressId loads the
 * customer's addresses for display, and selectAddress records the chosen address and then decides
 * what to show through checkCartChanges. Once cart changes have been received they take priority.
 * Until then, a selected address with a postal code triggers a setRalriVio request, and a success
 * callback re-enters checkCartChanges.
 */
package checkout.presenter

import app.account.AddressesListener
import app.account.SimpleResponseCallback2
import app.base.BaseView
import app.callbacks2.CartChangesCallback
import app.repository3.CheckoutRepository
import app.customer.CustomerRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.MyAccountAddressData
import com.vellarix.crfmobile.model.checkout.CartChanges
import presenter.BasePresenter2

class CartAddressPresenter(private val checkoutRepository: CheckoutRepository)
    : BasePresenter2<CartAddressPresenter.CartAddressView>(),
        SimpleResponseCallback2.ResponseListener, AddressesListener, CartChangesCallback.CartChangesListener {

    lateinit var customerRepository: CustomerRepository
    private var cartChanges: CartChanges? = null
    private var defaultAddress: Addresses? = null
    private var defaultAddressId: String? = null
    private var addresses = emptyList<Addresses>()


    private fun checkCartChanges() {
        cartChanges?.let {
            // If removed, priceUpdated and unitsUpdated are all null or empty, the view shows no
            // changes; any non-empty list shows the changes instead.
            if (it.removed.isNullOrEmpty() && it.priceUpdated.isNullOrEmpty() && it.unitsUpdated.isNullOrEmpty()) {
                this.view.showNoChanges()
            } else {
                this.view.showCartChanges(it)
            }
        } ?: defaultAddress?.let {
            // Without known cart changes, set the sale point from the selected address
            it.postalCode?.let { postalCode ->
                this.checkoutRepository.setRalriVio(postalCode, "postal_code", this)
            }
        }
    }

    override fun onCartChanges(cartChanges: CartChanges?) {
        // Copies the three lists into a fresh object, so cartChanges is non-null afterwards even
        // for a null argument; e.g. null yields CartChanges(null, null, null), which
        // checkCartChanges reports as no changes.
        this.cartChanges = CartChanges(cartChanges?.removed, cartChanges?.priceUpdated, cartChanges?.unitsUpdated)
        this.view.hideLoading()
        checkCartChanges()
    }

    override fun onAddressesLoaded(response: List<Addresses?>?) {
        response?.let {
            addresses = it.filterNotNull()
        }
        val defaultAddress = addresses.find { it.id == this.defaultAddressId }
        defaultAddress?.selected = false
        this.view.showAddresses(addresses, defaultAddress)
        this.view.hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
        this.view.hideLoading()
    }

    override fun showMessage(message: String) {
        this.view.hideLoading()
    }

    /**
     * A success callback reruns checkCartChanges with the current cart changes and selected
     * address.
     */
    override fun onSuccess4() {
        checkCartChanges()
    }

    override fun onCartError(message: String) {
        this.view.hideLoading()
    }

    fun setDefaultAddressId(defaultAddressId: String?) {
        this.view.showLoading()
        this.defaultAddressId = defaultAddressId
        this.customerRepository.getAddresses(this)
    }

    fun selectAddress(address: Addresses) {
        this.view.showLoading()
        MyAccountAddressData().also {
            // The address is stored before checkCartChanges runs, so a setRalriVio request can
            // read its postal code.
            this.defaultAddress = address
            it.address = address
            it.clientId = this.customerRepository.accountId ?: ""
        }
        checkCartChanges()
    }

    interface CartAddressView : BaseView {
        fun showAddresses(addresses: List<Addresses>, defaultAddress: Addresses?)
        fun showCartChanges(cartChanges: CartChanges)
        fun showNoChanges()
    }
}
