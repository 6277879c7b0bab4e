/*
 * Loads home-screen content for the current client and forwards sales to the backend. The
 * presenter registers itself as the listener for each request it starts, so results come back into
 * its own callbacks. loadClient asks the account manager for the client, and a non-null client
 * goes through onClientChanged, which updates the customer repository and then reloads the
 * content. A loaded response is stored in imagineryData, while an empty result sends the view
 * home. submitSale routes its result through JsonObjectCallback back to onSuccess and onFailure,
 * both of which currently do nothing.
 */
package builders

import app.account.ClientCallback
import app.account.ImagineryCallback
import app.account.JsonObjectCallback
import app.account.SetSalesRequest
import app.base.BaseView
import app.customer.CustomerRepository
import app.repository3.ImagineryRepository
import app.repository3.MyAccountManager
import app.repository3.PreferencesRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.Sales
import com.vellarix.crfmobile.model.client.Client
import presenter.BasePresenter2

class HomePresenter :
    BasePresenter2<HomePresenter.HomeView>(),
    JsonObjectCallback.JsonObjectListener,
    ImagineryCallback.ImagineryListener,
    MyAccountManager.AccountObserver {

    /**
     * Every lateinit field must be assigned before a method reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var salesCall: SetSalesRequest
    lateinit var mImagineryRepository: ImagineryRepository
    lateinit var mMyAccountManager: MyAccountManager
    lateinit var mCustomerRepository: CustomerRepository
    lateinit var dataRepository: PreferencesRepository
    /**
     * Set only by onImagineryLoaded with a non-null response, so reading it before the first load
     * throws.
     */
    lateinit var imagineryData: ImagineryResponse

    fun loadImagineryData() {
        // The repository is cleared before fetching, so data from an earlier client is not mixed
        // with the new result.
        mImagineryRepository.clear()
        // The arguments are fixed, and the presenter acts as the listener that receives
        // onImagineryLoaded or onImagineryEmpty.
        mImagineryRepository.fetch("homeAndroid", "ALL", "XL", "3.0.6", this)
    }

    override fun onClientChanged(client: Client) {
        mCustomerRepository.onClientChanged(client)
        loadImagineryData()
    }

    fun clearData() {
    }

    override fun onSuccess() {
    }

    override fun showFailure(failureType: FailureType) {
    }

    override fun invalidate() {
    }

    override fun onFailure(failureType: FailureType?) {
    }

    override fun onImagineryLoaded(imagineryResponse: ImagineryResponse?) {
        // A null response is ignored, and any previously stored data is kept.
        if (imagineryResponse != null) {
            imagineryData = imagineryResponse
        }
    }

    override fun onImagineryEmpty() {
        view.navigateHome()
    }

    fun submitSale(sale: Sales?) {
        if (sale != null) {
            // A null sale sends no request at all.
            salesCall.execute(sale, JsonObjectCallback(this))
        }
    }

    interface HomeView : BaseView {
        fun navigateHome()
    }

    fun loadClient() {
        mMyAccountManager.getClient(object : ClientCallback.ClientListener {
            override fun onClient(client: Client?) {
                // A null client is dropped, so neither the customer repository update nor the
                // reload happens.
                client?.let {
                    onClientChanged(it)
                }
            }

            override fun onFailure(failureType: FailureType?) {
            }
        })
    }

}
