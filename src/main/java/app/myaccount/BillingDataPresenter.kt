/*
 * Pushes the repository customer's default billing data and default billing address into a
 * DocumentActionListener callback. loadBillingData runs only when a customer exists. It first
 * sends the name, document type and masked document number, then sends either the default address
 * or onDocumentSaved when no address is marked. callback and mCustomerRepository are lateinit and
 * must be set before loading.
 */
package app.myaccount

import androidx.compose.runtime.internal.StabilityInferred
import account2.DocumentActionListener
import app.barcode.AppUtils
import app.base.BaseView
import presenter.BasePresenter2
import app.customer.CustomerRepository
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.BillingData

@StabilityInferred(parameters = 0)
class BillingDataPresenter : BasePresenter2<BaseView>() {

    lateinit var mCustomerRepository : CustomerRepository
    lateinit var callback : DocumentActionListener
    lateinit var mDefaultBillingData: BillingData

    fun loadBillingData() {
        if (mCustomerRepository.customer != null) {
            populateBillingView()
            showDefaultAddress()
        }
    }

    private fun populateBillingView() {
        if(findDefaultBillingData() != null){
            // The name is first and last name joined by one space. The masked document number must
            // be non-null, or the !! throws.
            this.mDefaultBillingData = findDefaultBillingData()!!
            callback.onNameChanged(mDefaultBillingData.firstName+" "+ mDefaultBillingData.lastName)
            callback.onDocTypeChosen(mDefaultBillingData.getDocTypeString())
            val maskedDocCode = AppUtils.maskDocumentNumber(mDefaultBillingData.docCode)
            callback.onDocNumberChanged(maskedDocCode!!)
        }
    }

    private fun findDefaultAddress(): Addresses? {
        val customer = mCustomerRepository.customer
        var defaultAddress : Addresses? = null
        // When several addresses are flagged, the last flagged one wins. When none is flagged, the
        // result is null.
        for (address in customer!!.addresses){
            if(address.defaultBillingAddress){
                defaultAddress = address
            }
        }
        return defaultAddress
    }

    private fun findDefaultBillingData(): BillingData? {
        var defaultBillingData : BillingData? = null
        if(mCustomerRepository.customer != null) {
            val customer = mCustomerRepository.customer
            // Falls back to the first entry when none has defaultData. Among several flagged
            // entries the last one wins, and an empty list or a missing customer gives null.
            if (customer!!.billingData.isNotEmpty()) {
                defaultBillingData = customer.billingData[0]
                for (billingData in customer.billingData) {
                    if (billingData.defaultData) {
                        defaultBillingData = billingData
                    }
                }
            }
        }
        return defaultBillingData

    }

    private fun showDefaultAddress() {
        val defaultAddress = findDefaultAddress()
        // A missing default billing address is reported through onDocumentSaved instead of
        // onAddressChosen.
        if(defaultAddress == null) {
            callback.onDocumentSaved()
        }else{
            callback.onAddressChosen(defaultAddress)
        }
    }
}
