/*
 * Backs the account-data screen: it pulls the signed-in customer and the province and road-type
 * lists from injected repositories and turns the customer into table rows for one of several
 * sections. It also removes delivery addresses and billing holders, and it drives the
 * fingerprint-login switch. Each repository call passes this presenter as its callback, so results
 * come back through the listener overrides: the two completion callbacks reload data through
 * loadData, and onSimpleResponse leaves the screen. The customer-reading methods need loadData to
 * have found a customer first. toggleFingerprint needs updateFingerprintSection or
 * disableFingerprint to have created the fingerprint helper first.
 */
package app.myaccount

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.account.ObjectFailureCallback
import app.account.SimpleResponseCallback
import app.account.VoidResponseCallback
import app.barcode.AppStrings
import app.barcode.AppUtils
import app.base.BaseView
import app.network3.ProvinciesCallback
import app.network3.StringArrayCallback
import app.prefs2.PreferenceStore
import presenter.BasePresenter2
import app.customer.CustomerRepository
import app.repository3.ProvinciesAndRoadsRepository
import app.repository3.SecurityConfigRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.BillingData
import com.vellarix.crfmobile.model.MyAccountDataTable
import com.vellarix.crfmobile.model.Provincies
import com.vellarix.crfmobile.model.client.Customer
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataFragment
import com.vellarix.crfmobile.utils.biometric.helpers.FingerprintHelper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class MyAccountUserDataPresenter : BasePresenter2<MyAccountUserDataPresenter.MyAccountUserDataView>(),
    ProvinciesCallback.ProvinciesListener, StringArrayCallback.StringArrayListener, VoidResponseCallback.VoidResponseListener,
    ObjectFailureCallback.ObjectFailureListener, SimpleResponseCallback.SimpleResponseListener {

    /**
     * Filled by injection before use; every call made on these repositories hands over this
     * presenter, so answers arrive through the listener methods below.
     */
    @Inject lateinit var mCustomerRepository: CustomerRepository
    @Inject lateinit var mProvincesAndRoadsRepository: ProvinciesAndRoadsRepository
    @Inject lateinit var mSecurityConfigRepository: SecurityConfigRepository

    /**
     * Assigned only in loadData, and only when the repository holds a customer; until then it is
     * uninitialized, which is why buildTableRows checks isInitialized.
     */
    lateinit var mCustomer: Customer
    /**
     * Stays uninitialized until onProvincies receives a non-null array; it then has one slot more
     * than the provinces received.
     */
    lateinit var mProvinces: Array<String?>
    /**
     * Stays uninitialized until onStrings receives a non-null array; it then has one slot more
     * than the road types received.
     */
    lateinit var mRoadsTypes: Array<String?>
    /**
     * Rebuilt by updateFingerprintSection and disableFingerprint; toggleFingerprint only reads it,
     * so calling it first throws an uninitialized-property error.
     */
    private lateinit var mFingerprintHelper: FingerprintHelper

    /**
     * Only onUnavailable sets this, and nothing here resets it to false; getResumed exposes it.
     */
    private var resumed: Boolean = false
    /**
     * Holds the stored fingerprint preference as read while the ACCESS section is drawn;
     * setSwitchCheckedFromToggle compares the switch against it.
     */
    private var fingerprintEnabled: Boolean = false

    /**
     * Shows the loader, requests provinces and road types (answered through onProvincies and
     * onStrings), copies the repository's current customer, and hides the loader with hideLoading2
     * right after the requests are issued.
     */
    fun loadData() {
        getView().showLoading()
        mProvincesAndRoadsRepository.getProvincies(this)
        mProvincesAndRoadsRepository.getRoadTypes(this)
        // When the repository has no customer, any customer stored by an earlier call is kept
        // unchanged.
        if (mCustomerRepository.customer != null) {
            mCustomer = mCustomerRepository.customer!!
        }
        getView().hideLoading2()
    }

    /**
     * Builds the province list with the first name repeated; for input [A, B] the result is [A, A,
     * B]. A null input leaves any previous array untouched.
     */
    override fun onProvincies(provincies: Array<Provincies>?) {
        provincies?.let {
            mProvinces = arrayOfNulls(it.size + 1)
        }
        provincies?.let {
            // The first slot repeats the first province
            mProvinces[0] = it[0].provinceName
            for ((index, province) in it.withIndex()) {
                mProvinces[index + 1] = province.provinceName
            }
        }
    }

    /**
     * The first copy puts element 0 into slot 0, and the second shifts the whole input into slots
     * 1 to n; for [X, Y] the result is [X, X, Y]. A null input changes nothing.
     */
    override fun onStrings(roadsTypes: Array<String>?) {
        roadsTypes?.let {
            this.mRoadsTypes = arrayOfNulls(it.size + 1)
            // The first slot repeats the first road type
            System.arraycopy(it, 0, this.mRoadsTypes, 0, 1)
            System.arraycopy(it, 0, this.mRoadsTypes, 1, it.size)
        }
    }

    /**
     * Sends the id to updateDeliveryAddress; the answer reaches one of the listener callbacks, and
     * the two completion callbacks reload the screen data.
     */
    fun removeAddress(addressId: String?) {
        getView().showLoading()
        mCustomerRepository.updateDeliveryAddress(addressId, this)
    }

    /**
     * Same flow as removeAddress, but it goes through updateBillingAddress.
     */
    fun removeBillingData(billingId: String) {
        getView().showLoading()
        mCustomerRepository.updateBillingAddress(billingId, this)
    }

    /**
     * A successful repository update is followed by a full reload, so the rows always reflect the
     * repository's current customer.
     */
    override fun onComplete() {
        loadData()
    }

    override fun onVoidResponse() {
        loadData()
    }

    /**
     * Casts the view to MyAccountDataFragment, so the view must be that fragment; if it is no
     * longer attached to an activity, nothing happens.
     */
    override fun onSimpleResponse() {
        (getView() as MyAccountDataFragment).activity?.onBackPressed()
    }

    /**
     * Throws if loadData has never found a customer.
     */
    fun getCustomerInfo(): Customer = mCustomer

    /**
     * Returns null when position is past the end; with two addresses, position 2 gives null.
     */
    fun getAddressAt(position: Int): Addresses? {
        val addresses = mCustomer.addresses
        return if (addresses.size > position) {
            addresses[position]
        } else null
    }

    /**
     * Same bounds rule as getAddressAt, applied to the billing entries.
     */
    fun getBillingDataAt(position: Int): BillingData? {
        val billingData = mCustomer.billingData
        return if (billingData.size > position) {
            billingData[position]
        } else null
    }

    /**
     * Returns the first entry whose defaultData is true, so if several entries are flagged, the
     * earliest wins. A null list, an empty list, or a list with no flagged entry gives null.
     */
    fun findDefaultBillingData(billingDataList: List<BillingData>?): BillingData? {
        if (!billingDataList.isNullOrEmpty()) {
            for (billingData in billingDataList) {
                if (billingData.defaultData) return billingData
            }
        }
        return null
    }

    /**
     * Picks the first address flagged as the default billing address; the shipping flag is not
     * considered.
     */
    fun findDefaultAddress(customer: Customer): Addresses? {
        val addresses = customer.addresses
        if (addresses.isNotEmpty()) {
            for (address in addresses)
                if (address.defaultBillingAddress) return address
        }
        return null
    }

    /**
     * Returns an empty list when no customer is loaded, when dataToShow is null, or when the
     * section has no data; in that last case it also calls showEmptyState for the section.
     */
    fun buildTableRows(
        dataToShow: MyAccountDataTable.DataToShow?
    ): ArrayList<MyAccountDataTable> {
        val rows = ArrayList<MyAccountDataTable>()
        if (this::mCustomer.isInitialized) {
            val customer = mCustomer
            when (dataToShow) {
                // Two rows: the email and a fixed masked password; no stored password is read
                // here.
                MyAccountDataTable.DataToShow.ACCESS -> {
                    rows.add(
                        MyAccountDataTable(
                            MyAccountDataTable.CellType.USER_DATA,
                            AppStrings.getString(R.string.my_data_email),
                            customer.email,
                            true
                        )
                    )
                    rows.add(
                        MyAccountDataTable(
                            MyAccountDataTable.CellType.USER_DATA,
                            AppStrings.getString(R.string.my_data_password),
                            "********",
                            true
                        )
                    )
                }
                // Produces one row whose title is name plus surname and whose value has three
                // lines: phone, document type with the masked document number, and the birth date.
                // When there is no birth date, the third line is empty.
                MyAccountDataTable.DataToShow.PERSONAL -> {
                    var rowValue = ""
                    var personalDataTitle =
                        AppStrings.getString(R.string.my_data_personal_data_phone_title) + ": " + customer.phoneNumber
                    personalDataTitle += "\n" + customer.docTypeStringText + ": " + AppUtils.maskDocumentNumber(customer.docId)
                    personalDataTitle += "\n" + if (customer.birthDate != null) {
                        AppStrings.getString(R.string.my_data_personal_data_birth_date_title) + ": " + customer.birthDate
                    } else rowValue
                    val personalDataSubtitle = customer.name + " " + customer.surname

                    rows.add(
                        MyAccountDataTable(
                            MyAccountDataTable.CellType.USER_DATA,
                            personalDataSubtitle,
                            personalDataTitle,
                            true
                        )
                    )

                    var bravoTro = customer.fidelityCardList
                    for (clubCard in bravoTro) {
                        if (clubCard.defaultCard) {
                            rowValue = clubCard.number
                        }
                    }
                }
                // If there is neither a default holder nor a default billing address,
                // showEmptyState is called and no rows are added. Otherwise exactly two rows
                // follow: a holder row and an address row, each replaced by a placeholder when its
                // default is missing.
                MyAccountDataTable.DataToShow.BILLING -> {
                    val defaultBillingData =
                        findDefaultBillingData(customer.billingData)
                    val defaultAddresses = findDefaultAddress(customer)
                    if (defaultBillingData == null && defaultAddresses == null) {
                        getView().showEmptyState(MyAccountDataTable.DataToShow.BILLING)
                    } else {
                        if (defaultBillingData != null) {
                            val holderName =
                                defaultBillingData.firstName + " " + defaultBillingData.lastName
                            val idNumber =
                                defaultBillingData.getDocTypeString() + ": " + defaultBillingData.docCode
                            rows.add(
                                MyAccountDataTable(
                                    MyAccountDataTable.CellType.BILLING_CONTACT,
                                    holderName,
                                    idNumber,
                                    false,
                                    false
                                )
                            )
                        } else {
                            // The placeholder has a blank title and a message as its value;
                            // canEditElement is false, so the row cannot be edited.
                            val holderName = ""
                            val noDefaultHolder =
                                AppStrings.getString(R.string.my_data_billing_no_default_holder_text)
                            val myAccountDataTable = MyAccountDataTable(
                                MyAccountDataTable.CellType.USER_DATA,
                                holderName,
                                noDefaultHolder,
                                false
                            )
                            myAccountDataTable.canEditElement = false
                            rows.add(myAccountDataTable)
                        }
                        // The address row carries both the default-shipping flag and the
                        // default-billing flag of the chosen address.
                        if (defaultAddresses != null) {
                            rows.add(
                                MyAccountDataTable(
                                    MyAccountDataTable.CellType.BILLING_ADDRESS,
                                    formatStreet(defaultAddresses),
                                    formatAddressDetails(defaultAddresses),
                                    defaultAddresses.defaultShippingAddress,
                                    defaultAddresses.defaultBillingAddress
                                )
                            )
                        } else {
                            val holderName = ""
                            val noDefaultAddress =
                                AppStrings.getString(R.string.my_data_billing_no_default_address_text)
                            val myAccountDataTable = MyAccountDataTable(
                                MyAccountDataTable.CellType.USER_DATA,
                                holderName,
                                noDefaultAddress,
                                false
                            )
                            myAccountDataTable.canEditElement = false
                            rows.add(myAccountDataTable)
                        }
                    }
                }
                // One row per address, in list order, each marked with its own default flags.
                MyAccountDataTable.DataToShow.ADDRESS -> {
                    val addresses = customer.addresses
                    if (addresses.isEmpty()) {
                        getView().showEmptyState(MyAccountDataTable.DataToShow.ADDRESS)
                    } else {
                        for (address in addresses) {
                            rows.add(
                                MyAccountDataTable(
                                    MyAccountDataTable.CellType.ADDRESS,
                                    formatStreet(address),
                                    formatAddressDetails(address),
                                    address.defaultShippingAddress,
                                    address.defaultBillingAddress
                                )
                            )
                        }
                    }
                }
                // One row per billing holder, with the default flag taken from defaultData;
                // getPersonalData must not be null, or the !! throws NullPointerException.
                MyAccountDataTable.DataToShow.BILLING_HOLDERS -> {
                    val holders = customer.billingData
                    if (holders.isEmpty()) {
                        getView().showEmptyState(MyAccountDataTable.DataToShow.BILLING_HOLDERS)
                    } else {
                        for (holder in holders) {
                            rows.add(
                                MyAccountDataTable(
                                    MyAccountDataTable.CellType.BILLING_CONTACT,
                                    holder.getPersonalData()!!,
                                    holder.getDocTypeString() + ": " + holder.docCode,
                                    false,
                                    holder.defaultData
                                )
                            )
                        }
                    }
                }
                else -> {}
            }
        }
        return rows
    }

    /**
     * Joins street type, name and number, skipping empty parts; type "Calle", name "Mayor" and
     * number "5" give "Calle Mayor, 5".
     */
    fun formatStreet(defaultAddresses: Addresses): String {
        var address = ""
        if (defaultAddresses.streetType.isNotEmpty()) {
            address = defaultAddresses.streetType + " "
        }
        if (defaultAddresses.streetName.isNotEmpty()) {
            address += defaultAddresses.streetName
        }
        if (defaultAddresses.streetNumber.isNotEmpty()) {
            address += ", " + defaultAddresses.streetNumber
        }
        return address
    }

    /**
     * Appends labelled parts in a fixed order, skipping empty ones. Block "2", floor "3", door
     * "B", postal code "28001" and city "Madrid" give "<block> 2 <floor> 3 B 28001, Madrid". An
     * urbanization is added at the end in parentheses.
     */
    private fun formatAddressDetails(addresses: Addresses): String {
        var address = ""
        if (addresses.block.isNotEmpty()) {
            address += AppStrings.getString(R.string.my_data_direction_block) + " " +
                    addresses.block + " "
        }
        if (addresses.stair.isNotEmpty()) {
            address += AppStrings.getString(R.string.my_data_direction_stair) + " " +
                    addresses.stair + " "
        }
        if (addresses.floor.isNotEmpty()) {
            address += AppStrings.getString(R.string.my_data_direction_floor) + " " +
                    addresses.floor
        }
        if (addresses.door.isNotEmpty()) {
            address += " " + addresses.door
        }
        if (addresses.postalCode.isNotEmpty()) {
            address += " " + addresses.postalCode + ", "
        }
        if (addresses.city.isNotEmpty()) {
            address += addresses.city
        }
        if (addresses.urbanization.isNotEmpty()) {
            address += " (" + AppStrings.getString(R.string.my_data_direction_urbanization) +
                    " " + addresses.urbanization + ")"
        }
        return address
    }

    /**
     * Acts only for ACCESS. It shows the section, hides the secondary part and unchecks the
     * switch. The fingerprint row is shown only when there is hardware and a non-empty stored
     * password. It mirrors the stored preference only when enrolled and permitted, and
     * fingerprintEnabled is updated only on that path.
     */
    fun updateFingerprintSection(dataToShow: MyAccountDataTable.DataToShow?) {
        if (dataToShow == MyAccountDataTable.DataToShow.ACCESS) {
            mFingerprintHelper =
                FingerprintHelper((getView() as MyAccountDataFragment).requireActivity())
            mFingerprintHelper.isFingerprintAvailable()
            getView().setFingerprintSectionVisible(true)
            getView().setSecondaryVisible(false)
            getView().setSwitchChecked(false)
            if (mFingerprintHelper.isHardwareAvailable()) {
                // A null or empty stored password hides the fingerprint row even when the hardware
                // exists.
                if (PreferenceStore.userPass == null || PreferenceStore.userPass!!.isEmpty()) {
                    getView().setFingerprintVisible(false)
                } else {
                    getView().setFingerprintVisible(true)
                    if (mFingerprintHelper.isEnrolledAndPermitted()) {
                        fingerprintEnabled = PreferenceStore.isUserFingerprint
                        getView().setFingerprintChecked(fingerprintEnabled)
                    } else {
                        getView().setFingerprintChecked(false)
                    }
                }
            } else {
                getView().setFingerprintVisible(false)
            }
        }
    }

    /**
     * Recreates the helper, then writes false through setNoFingerprint, but only when there is
     * hardware and it is enrolled and permitted.
     */
    fun disableFingerprint() {
        mFingerprintHelper = FingerprintHelper((getView() as MyAccountDataFragment).requireActivity())
        mFingerprintHelper.isFingerprintAvailable()
        if (mFingerprintHelper.isHardwareAvailable() && mFingerprintHelper.isEnrolledAndPermitted()) {
            PreferenceStore.setNoFingerprint(false)
        }
    }

    /**
     * The switch is checked when the new toggle value differs from the stored one; with a stored
     * true, a toggle to false gives checked and a toggle to true gives unchecked.
     */
    fun setSwitchCheckedFromToggle(isChecked: Boolean) {
        getView().setSwitchChecked(isChecked != fingerprintEnabled)
    }

    /**
     * Turning on while enrolled stores the preference, resets the biometry message counter and
     * calls changePin with true. Without enrollment, the user is sent to system settings instead.
     * Turning off stores the opposite flags and calls changePin with false.
     */
    fun toggleFingerprint(isChecked: Boolean) {
        if (isChecked) {
            if (mFingerprintHelper.isEnrolledAndPermitted()) {
                PreferenceStore.setUserFingerprint(true)
                PreferenceStore.resetBiometryMsgMaxRequest()
                PreferenceStore.setNoFingerprint(false)
                mSecurityConfigRepository.changePin("", true, this)
            } else {
                (getView() as MyAccountDataFragment).activity?.let { launchFingerprintSettings(it) }
            }
        } else {
            PreferenceStore.setUserFingerprint(false)
            PreferenceStore.setNoFingerprint(true)
            mSecurityConfigRepository.changePin("", false, this)
        }
    }

    /**
     * From API 28 the enrollment screen is tried first; on older versions the general security
     * settings open.
     */
    private fun launchFingerprintSettings(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            startFingerprintEnrollment(activity)
        } else {
            openSecuritySettings(activity)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private fun startFingerprintEnrollment(activity: FragmentActivity) {
        // If the enrollment screen cannot be started because of a SecurityException or because no
        // activity handles it, the security settings open instead; request codes 1 and 2 let the
        // activity's result handling tell the two screens apart.
        val intent = Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        try {
            activity.startActivityForResult(intent, 1)
        } catch (e: SecurityException) {
            openSecuritySettings(activity)
        } catch (e: ActivityNotFoundException) {
            openSecuritySettings(activity)
        }
    }

    /**
     * Opens the system security settings with request code 2.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun openSecuritySettings(activity: FragmentActivity) {
        activity.startActivityForResult(
            Intent(Settings.ACTION_SECURITY_SETTINGS),
            2
        )
    }

    /**
     * A one-way switch: once set, getResumed returns true for the rest of this presenter's life.
     */
    override fun onUnavailable() {
        resumed = true
    }

    fun getResumed(): Boolean {
        return resumed
    }

    /**
     * Several inherited listener interfaces supply this member, so Kotlin requires an explicit
     * override; it delegates to the ProvinciesListener version.
     */
    override fun showMessage(message: String) {
        super<ProvinciesCallback.ProvinciesListener>.showMessage(message)
    }

    /**
     * Same rule as showMessage; failures from every repository call go through the
     * ProvinciesListener version.
     */
    override fun showFailure(failureType: FailureType) {
        super<ProvinciesCallback.ProvinciesListener>.showFailure(failureType)
    }

    /**
     * Implemented by the fragment that hosts the screen; the presenter casts the view to
     * MyAccountDataFragment in several places.
     */
    interface MyAccountUserDataView : BaseView {
        fun setFingerprintVisible(visible: Boolean)

        fun setFingerprintChecked(value: Boolean)

        fun setSwitchChecked(value: Boolean)

        fun setSecondaryVisible(visible: Boolean)

        fun hideLoading2()

        fun setFingerprintSectionVisible(visible: Boolean)

        /**
         * buildTableRows calls this for a section that has no data, while still returning an empty
         * row list.
         */
        fun showEmptyState(dataToShow: MyAccountDataTable.DataToShow?)
    }
}
