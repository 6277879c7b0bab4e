/*
 * Presents the customer's address list along with its delete and default-address actions.
 * refreshAddresses copies the repository customer and its addresses into lateinit fields and picks
 * one of three views: empty state, a single address detail, or the full list. deleteAddress and
 * setDefaultAddress show loading and call the repository with this presenter as callback.
 * selectedPosition and isBilling remember what was requested so that onVoidResponse and onSuccess4
 * can finish it. Both the success and failure paths hide the loading state.
 */
package app.myaccount

import androidx.compose.runtime.internal.StabilityInferred
import account2.AddressListView
import app.account.SimpleResponseCallback2
import app.account.VoidResponseCallback
import presenter.BasePresenter2
import app.customer.CustomerRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.MyAccountAddressData
import com.vellarix.crfmobile.model.client.Customer

@StabilityInferred(parameters = 0)
class AddressListPresenter : BasePresenter2<AddressListView>(), SimpleResponseCallback2.ResponseListener, VoidResponseCallback.VoidResponseListener {

    lateinit var mCustomerRepository : CustomerRepository
    lateinit var mCustomer: Customer
    lateinit var addressList: ArrayList<Addresses>
    private var selectedPosition : Int? = null
    private var isBilling : Boolean = false

    override fun showMessage(message: String) {
        super<BasePresenter2>.showMessage(message)
        view.hideLoading()
    }

    /**
     * Does nothing while the repository has no customer, so mCustomer and addressList keep their
     * earlier values and may still be uninitialised.
     */
    fun refreshAddresses() {
        if (mCustomerRepository.customer != null) {
            mCustomer = mCustomerRepository.customer!!
            addressList = mCustomer.addresses
            val defaultBillingPostalCode = mCustomer.postalCode
            when {
                // With no addresses but a non-empty customer postal code, a placeholder address
                // carrying only that postal code is added to addressList and shown as detail.
                addressList.isEmpty() -> {
                    if(defaultBillingPostalCode != null && defaultBillingPostalCode.isNotEmpty()){
                        val addresses = Addresses()
                        addresses.postalCode = mCustomer.postalCode!!
                        addressList.add(addresses)
                        view.showAddressDetail(addressList[0])
                    }else{
                        view.showEmptyAddresses()
                    }
                }
                // A single address with an empty street name is shown as detail rather than as a
                // one-row list.
                addressList.size == 1 && addressList[0].streetName.isEmpty() -> {
                    view.showAddressDetail(addressList[0])
                }
                else -> {
                    view.showAddressList(addressList)
                }
            }
        }
    }

    fun deleteAddress(position: Int) {
       view.showLoading()
        // The position is stored so that onVoidResponse removes the same entry once the repository
        // answers.
        selectedPosition = position
        mCustomerRepository.updateDeliveryAddress(addressList[position].id, this)
    }

    /**
     * A null selectedPosition skips the removal. refreshAddresses then re-reads the customer and
     * picks the view again.
     */
    override fun onVoidResponse() {
        if(selectedPosition != null){
            addressList.removeAt(selectedPosition!!)
        }
        refreshAddresses()
        view.hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
       super<BasePresenter2>.showFailure(failureType)
        view.hideLoading()
    }

    /**
     * Only the matching default flag is set to true on the passed address object before it is
     * sent. isBilling is kept so onSuccess4 knows which update finished.
     */
    fun setDefaultAddress(address: Addresses, isBilling: Boolean) {
        this.isBilling = isBilling
        view.showLoading()
        val data = MyAccountAddressData()
        if(isBilling){
            address.defaultBillingAddress = true
        }else{
            address.defaultShippingAddress = true
        }
        data.clientId = mCustomerRepository.accountId.toString()
        data.address = address
        mCustomerRepository.updateAddress(data,this)
    }

    /**
     * A billing update is reported to the view, while a shipping update reloads the list instead.
     */
    override fun onSuccess4() {
        view.hideLoading()
        if(isBilling){
            view.onBillingAddressUpdated()
        }else{
            refreshAddresses()
        }
    }
}
