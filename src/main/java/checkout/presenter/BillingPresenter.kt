/*
 * Drives the billing step of checkout. submitInvoice validates invoice data and echoes it back to
 * the view, saveBilling sends billing data to the checkout repository, and selectAddress loads the
 * customer's addresses. Each request shows loading and passes this presenter as its callback, so
 * the matching override hides the indicator. Only onValueSuccess reports a saved state, and only
 * showValueError shows a message. customerRepository is lateinit and must be assigned before
 * selectAddress is called.
 */
package checkout.presenter

import app.account.AddressesListener
import app.account.SimpleResponseCallback2
import app.barcode.FormValidator
import app.base.BaseView
import app.callbacks2.ValueCallback
import app.repository3.CheckoutRepository
import app.customer.CustomerRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.checkout.model.UserData
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.checkout.CheckoutBillingData
import presenter.BasePresenter2

class BillingPresenter(private val checkoutRepository: CheckoutRepository)
    : BasePresenter2<BillingPresenter.BillingView>(),
        SimpleResponseCallback2.ResponseListener, AddressesListener, ValueCallback.ValueView {

    lateinit var customerRepository: CustomerRepository
    /**
     * Set to true once an invoice passes validation; nothing in this class sets it back to false.
     */
    private var invoiceValid: Boolean = false
    private var defaultAddressId: String? = null
    /**
     * Holds the last address list received, because a null response keeps the previous list.
     */
    private var addresses = emptyList<Addresses>()

    interface BillingView : BaseView {
        fun showWrongField(wrongField: WrongField)
        fun showInvoice(invoice: UserData)
        fun showSaved()
        fun showAddresses(addresses: List<Addresses>, defaultAddress: Addresses?)
    }

    enum class WrongField {
        NAME, SURNAME, DOCUMENT, ADDRESS
    }

    override fun onValueSuccess() {
        this.view.hideLoading()
        this.view.showSaved()
    }

    /**
     * The passed object is normalized in place before sending, so afterwards the caller's instance
     * also carries the mapped docType.
     */
    fun saveBilling(checkoutBillingData: CheckoutBillingData) {
        this.view.showLoading()
        this.checkoutRepository.setBillingData(checkoutBillingData.normalizeDocType(), this)
    }


    /**
     * Server messages only end the loading state here; unlike showValueError, the text is not
     * passed to the view.
     */
    override fun showMessage(message: String) {
        this.view.hideLoading()
    }

    /**
     * Checks run in the order name, surname, document, address and stop at the first failure, so
     * each call reports one wrong field; e.g. an empty name plus an empty address reports only
     * NAME.
     */
    private fun validateInvoice(invoiceData: UserData): Boolean = when {
        invoiceData.name.isNullOrEmpty() -> {
            this.view.showWrongField(WrongField.NAME)
            false
        }
        invoiceData.surname.isNullOrEmpty() -> {
            this.view.showWrongField(WrongField.SURNAME)
            false
        }
        !invoiceData.isValidDocument() -> {
            this.view.showWrongField(WrongField.DOCUMENT)
            false
        }
        invoiceData.address.isNullOrEmpty() -> {
            this.view.showWrongField(WrongField.ADDRESS)
            false
        }
        else -> true
    }

    override fun onSuccess4() {
        this.view.hideLoading()
    }

    fun submitInvoice(invoiceData: UserData) {
        if (validateInvoice(invoiceData)) {
            this.view.showInvoice(invoiceData)
            invoiceValid = true
        }
    }

    override fun showFailure(failureType: FailureType) {
        this.view.hideLoading()
    }

    /**
     * Picks the address whose id equals the stored defaultAddressId and clears its selected flag,
     * then gives the view both the list and that address, or null if none matches.
     */
    override fun onAddressesLoaded(response: List<Addresses?>?) {
        response?.let {
            addresses = it.filterNotNull()
        }
        val defaultAddress = addresses.find { it.id == this.defaultAddressId }
        defaultAddress?.selected = false
        this.view.showAddresses(addresses, defaultAddress)
        this.view.hideLoading()
    }

    override fun showValueError(errorMessage: String) {
        this.view.hideLoading()
        this.view.showMessage(errorMessage)
    }

    fun selectAddress(defaultAddressId: String?) {
        this.view.showLoading()
        this.defaultAddressId = defaultAddressId
        this.customerRepository.getAddresses(this)
    }

    /**
     * DNI, NIE and CIF numbers go through the matching FormValidator check and fail when
     * documentId is null. A passport only needs a non-empty id, and any other type, including a
     * null one, is invalid.
     */
    private fun UserData.isValidDocument() = when (documentType) {
        UserData.DocumentType.DNI -> documentId?.let { FormValidator.isValidDni(it) } ?: false
        UserData.DocumentType.NIE -> documentId?.let { FormValidator.isValidNie(it) } ?: false
        UserData.DocumentType.CIF -> documentId?.let { FormValidator.isValidCif(it) } ?: false
        UserData.DocumentType.PASAPORTE -> !documentId.isNullOrEmpty()
        else -> false
    }

    /**
     * Maps the uppercase document codes to their mixed-case forms, e.g. PASAPORTE becomes
     * Passport; any other value is left unchanged.
     */
    private fun CheckoutBillingData.normalizeDocType(): CheckoutBillingData {
        when (docType) {
            "DNI" -> docType = "Dni"
            "NIE" -> docType = "Nie"
            "CIF" -> docType = "Cif"
            "PASAPORTE" -> docType = "Passport"
        }
        return this
    }
}
