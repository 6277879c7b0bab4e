/*
 * Backs an address edit form. loadCustomer shows a loading state, asks the provinces-and-roads
 * repository for provinces and road types with this presenter as listener, and caches the
 * repository's customer before telling the view to show it. The onProvincies and onStrings
 * callbacks build padded arrays, and the view reads them through getProvinceNames and
 * getRoadTypesOrEmpty after showProvinces or showRoadTypes. saveAddress wraps an address with the
 * account id and sends it to the customer repository, which answers through onSuccess4 or the
 * failure handlers. The provinces, road types and success callbacks touch the view only while it
 * is non-null and active.
 */
package app.myaccount

import androidx.compose.runtime.internal.StabilityInferred
import app.account.SimpleResponseCallback2
import app.base.BaseView
import app.network3.ProvinciesCallback
import app.network3.StringArrayCallback
import presenter.BasePresenter2
import app.customer.CustomerRepository
import app.repository3.ProvinciesAndRoadsRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.MyAccountAddressData
import com.vellarix.crfmobile.model.Provincies
import com.vellarix.crfmobile.model.client.Customer

@StabilityInferred(parameters = 0)
class AddressFormPresenter2 : BasePresenter2<AddressFormPresenter2.AddressFormView>(), ProvinciesCallback.ProvinciesListener, StringArrayCallback.StringArrayListener, SimpleResponseCallback2.ResponseListener {

    lateinit var mCustomerRepository: CustomerRepository
    lateinit var mProvinciesAndRoadsRepository: ProvinciesAndRoadsRepository
    private var customer: Customer? = null
    private var provinceNames : Array<String?>? = null
    lateinit var mRoadsTypes: Array<String>
    private var dataLoaded: Boolean = false

    override fun showMessage(message: String) {
        view.showMessage(message)
    }

    /**
     * Builds an array one longer than the input, with slot 0 repeating the first province name and
     * slots 1..n holding every name in order, so provinces A and B give [A, A, B]. A null array
     * keeps the previous names and skips showProvinces.
     */
    override fun onProvincies(provincies: Array<Provincies>?) {
        if(view != null && view.isActive) {
            provincies?.let {
                provinceNames = arrayOfNulls(it.size + 1)
                provinceNames!![0] = it.firstOrNull()?.provinceName
                for ((index, provincie) in it.withIndex()) {
                    provinceNames!![index + 1] = provincie.provinceName
                }
                view.showProvinces()
            }

        }
    }

    override fun showFailure(failureType: FailureType) {
        view.showFailure(failureType)
    }

    override fun onUnavailable() {
        dataLoaded = true
    }

    /**
     * Road types are padded the same way: for [X, Y], the first copy puts X into slot 0 and the
     * second copies both into slots 1 and 2, giving [X, X, Y]. minOf makes the first copy move
     * nothing for an empty input. Unlike onProvincies, showRoadTypes is called even when roadTypes
     * is null.
     */
    override fun onStrings(roadTypes: Array<String>?) {
        if(view != null && view.isActive) {
            if (roadTypes != null) {
                this.mRoadsTypes = Array(roadTypes.size + 1){""}
                System.arraycopy(roadTypes, 0, this.mRoadsTypes, 0, minOf(1, roadTypes.size))
                System.arraycopy(roadTypes, 0, this.mRoadsTypes, 1, roadTypes.size)
            }
            view.showRoadTypes()
        }
    }

    /**
     * Both repository requests are started before the customer is read, so their callbacks can
     * arrive after showCustomer. The !! throws if the repository holds no customer.
     */
    fun loadCustomer() {
        if(view != null && view.isActive) {
            view.showLoading()
            mProvinciesAndRoadsRepository.getProvincies(this)
            mProvinciesAndRoadsRepository.getRoadTypes(this)
            customer = mCustomerRepository.customer!!
            view.showCustomer()
        }
    }

    fun getRoadTypesOrEmpty(): Array<String>? {
        // mRoadsTypes is lateinit, so it is read only once onStrings has set it.
        return if (::mRoadsTypes.isInitialized) mRoadsTypes else emptyArray()
    }

    /**
     * Returns an empty array until onProvincies has stored names.
     */
    fun getProvinceNames(): Array<String?>? {
        return provinceNames ?: emptyArray()
    }

    /**
     * clientId is the repository's account id converted to text, and the address is sent as given.
     */
    fun saveAddress(address: Addresses?) {
        val data = MyAccountAddressData()
        data.clientId = mCustomerRepository.accountId.toString()
        data.address = address

        view.showLoading()
        mCustomerRepository.updateAddress(data, this)
    }

    override fun onSuccess4() {
        if(view != null && view.isActive) {
            view.onLoadError()
        }
    }

    interface AddressFormView : BaseView {
        fun onLoadError()
        fun showProvinces()
        fun showRoadTypes()
        fun showCustomer()
    }

}
