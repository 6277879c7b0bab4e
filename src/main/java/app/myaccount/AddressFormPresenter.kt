/*
 * Drives an address form: it validates the street, city, postal code and phone fields, fills the
 * province and city pickers, and sends address lookups, city lookups and the final save to
 * CustomerRepository. init starts a token fetch and the province load together. onProvincies
 * builds provinceNames with a placeholder at index 0, so every province index is one above its
 * slot in provinces. Lookups report back through the listener callbacks below, and an
 * authentication error sets a pending flag, refetches the token and reruns the lookup from
 * onTokenLoaded. selectedCity is set by onCitySelected and cleared by searchCities, and it decides
 * which arguments searchAddress sends.
 */
package app.myaccount

import account2.ProfileView
import addresslookup.AddressCallback.AddressListener
import addresslookup.CityCallback.CityListener
import addresslookup.TokenCallback.TokenListener
import app.account.SimpleResponseCallback2.ResponseListener as ShowDialogState
import app.network3.ProvinciesCallback.ProvinciesListener
import addresslookup.AddressCallback
import addresslookup.CityCallback
import addresslookup.TokenCallback
import app.barcode.FormValidator
import app.engage.ResourceProvider
import app.prefs.PreferenceStore
import presenter.BasePresenter2
import app.customer.CustomerRepository
import app.repository3.ProvinciesAndRoadsRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.MyAccountAddressData
import com.vellarix.crfmobile.model.Provincies
import com.vellarix.crfmobile.model.deyde.AddressResponse
import com.vellarix.crfmobile.model.deyde.Cities
import com.vellarix.crfmobile.model.deyde.PoblacionCpResponse
import org.apache.commons.lang3.StringUtils

/**
 * Address form for billing/shipping.
 */
class AddressFormPresenter(
    mAndroidResourceHelper: ResourceProvider,
    mCustomerRepository: CustomerRepository,
    mProvinciesRepository: ProvinciesAndRoadsRepository,
    localCache: PreferenceStore,
) : BasePresenter2<ProfileView>(), ProvinciesListener, ShowDialogState, TokenListener, CityListener,
    AddressListener {

    private val resourceHelper = mAndroidResourceHelper
    /**
     * Raw province list from onProvincies; entry i matches provinceNames[i + 1].
     */
    private var provinces: Array<Provincies>? = null
    /**
     * Display names with the placeholder at 0, followed by each province name in order; null until
     * onProvincies gets a non-null response.
     */
    private var provinceNames: Array<String?>? = null
    /**
     * Index into provinceNames, set only by provinceIndex; 0 is the placeholder, and while it is
     * selected postal codes are not checked against a province.
     */
    private var selectedProvinceIndex = 0
    /**
     * Cities from the last onCitiesLoaded, in the same order as the names shown, so the position
     * passed to onCitySelected indexes this list.
     */
    private var cities: MutableList<Cities>? = null
    private val localCache: PreferenceStore = localCache
    private val customerRepository: CustomerRepository = mCustomerRepository
    private val provinciesRepository: ProvinciesAndRoadsRepository = mProvinciesRepository
    /**
     * Set from onPostalCodeTextChanged; while false, an empty postal code shows no error.
     */
    private var hasEditedPostalCode = false
    /**
     * Set when an address lookup failed with an authentication error; onTokenLoaded clears it and
     * reruns searchAddress.
     */
    private var pendingAddressSearch = false
    private var isBillingAddress = false
    private var selectedCity: Cities? = null
    /**
     * Same as pendingAddressSearch but for city lookups; if both are set, onTokenLoaded reruns
     * only the address search and leaves this flag for the next token.
     */
    private var pendingCitySearch = false
    /**
     * Set by searchCities; once true, validateAddressField reports an empty field as an error.
     */
    private var hasEditedAddress = false
    /**
     * Set by searchAddress; once true, validateCityField reports an empty field as an error.
     */
    private var hasEditedCity = false

    /**
     * Wraps the address with the current account id as text and passes this presenter as listener;
     * the loading indicator shown here is hidden by whichever callback below reports the outcome,
     * and onSuccess4 also clears the form.
     */
    fun saveAddress(addressData: Addresses?) {
        val myAccountAddressData = MyAccountAddressData()
        myAccountAddressData.clientId = customerRepository.accountId.toString()
        myAccountAddressData.address = addressData
        view?.showLoading()
        customerRepository.updateAddress(myAccountAddressData, this)
    }

    /**
     * Validates the text from addressStreet and, when it is valid, starts a street lookup. With a
     * selected city, the lookup uses that city's postal code and code. Otherwise it needs a typed
     * postal code that passes isValidPostalCode and sends a null code. With neither, no request is
     * made. For example, street text with no selected city and a typed code such as 28001 that
     * passes the check searches with 28001 and null.
     */
    fun searchAddress() {
        hasEditedCity = true
        val address = view?.addressStreet
        when {
            (address == null) -> {
                view?.setReference("")
                view?.setProvinceIndex(0)
            }

            address.isEmpty() || address == " " -> { // empty field
                view?.setReference("")
                view?.setProvinceIndex(0) // nothing
            }

            !FormValidator.isValidAddress(address) -> { // invalid address
                view?.setProvinceIndex(-1)
                view?.setReference(
                    if (address.isEmpty()) resourceHelper.getString2(R.string.my_data_personal_data_empty_error)
                    else resourceHelper.getString2(R.string.login_not_valid_error))
            }

            else -> {
                view?.setReference("")
                view?.setProvinceIndex(2)
                val city = selectedCity
                val postalCode = view?.addressZipCode
                when {
                    (city != null) -> {
                        customerRepository.searchAddress(
                            address,
                            city.postalCode,
                            city.code,
                            AddressCallback(this)
                        )
                    }

                    (postalCode != null) && postalCode.isNotEmpty() && FormValidator.isValidPostalCode(
                        postalCode
                    ) -> {
                        customerRepository.searchAddress(
                            address, postalCode, null, AddressCallback(
                                this
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Validates the text from addressNumber and starts a city lookup with it. The lookup is
     * narrowed by the typed postal code when that code is non-empty and passes isValidPostalCode,
     * and runs without it otherwise; results arrive in onCitiesLoaded or onCityError.
     */
    fun searchCities() {
        hasEditedAddress = true
        val number = view?.addressNumber
        when {
            (number == null) -> {
                view?.setStreet("")
                view?.setCityIndex(0)
            }

            number.isEmpty() -> { // empty field
                view?.setStreet("")
                view?.setCityIndex(0) // nothing
            }

            !FormValidator.isValidAddress(number) -> { // invalid address
                view?.setCityIndex(-1)
                view?.setStreet(
                    if (number.isEmpty()) resourceHelper.getString2(R.string.my_data_personal_data_empty_error)
                    else resourceHelper.getString2(R.string.login_not_valid_error))
            }

            else -> {
                // If the typed text differs from the selected city's name (ignoring accents and case),
                // the selection is cleared, so searchAddress stops using that city's code and
                // postal code.
                if (selectedCity?.let {
                        // Example: a selected city named Málaga and typed text malaga strip to
                        // strings that are equal ignoring case, so the selection is kept.
                        StringUtils.stripAccents(it.name).equals(StringUtils.stripAccents(number), true)
                    } != true) {
                    selectedCity = null
                }
                view?.setStreet("")
                view?.setCityIndex(0)
                val addressZipCode = view?.addressZipCode
                if (addressZipCode == null || addressZipCode.isEmpty() || !FormValidator.isValidPostalCode(
                        addressZipCode
                    )
                ) {
                    customerRepository.searchCities(number, CityCallback(this))
                } else {
                    customerRepository.searchCitiesByPostalCode(
                        number,
                        addressZipCode,
                        CityCallback(this)
                    )
                }
            }
        }
    }

    /**
     * Checks the text from addressCity; blank text clears the state, text passing isValidAddress
     * is accepted, and only other text gets the error message.
     */
    fun validatePostalCodeField() {
        val postalCode = view?.addressCity
        when {
            (postalCode == null) -> {
                view?.setFloor("")
                view?.setProvince(0)
            }

            postalCode.isEmpty() || postalCode == " " -> { // empty field
                view?.setFloor("")
                view?.setProvince(0)
            }

            FormValidator.isValidAddress(postalCode) -> { // valid address
                view?.setFloor("")
                view?.setProvince(2)
            }

            else -> {
                view?.setProvince(-1)
                view?.setFloor(resourceHelper.getString2(R.string.login_not_valid_error))
            }
        }
    }

    /**
     * Stores the city at position as selectedCity for searchAddress, copies its postal code to the
     * zip field and selects the matching province. Province names are compared after stripping
     * accents, ignoring case. The loop does not stop at a match, so the last matching index wins,
     * and with no match index 0, the placeholder, is selected. Nothing happens until provinces
     * have loaded.
     */
    fun onCitySelected(position: Int) {
        if (provinceNames != null) {
            val citySelected = cities?.get(position)
            var provinceIndex = 0
            for (x in provinceNames!!.indices) {
                val provinceName = StringUtils.stripAccents(provinceNames!![x])
                if (provinceName.equals(citySelected?.province, true)) {
                    provinceIndex = x
                }
            }
            selectedCity = citySelected
            citySelected?.postalCode?.let {
                view?.setZipCode(it)
            }
            view?.selectAddress(provinceIndex)
        }
    }

    /**
     * Validem el camp de l'adreça.
     */
    fun validateCityField(focus: Boolean, text: String) {
        // The empty-field error appears only after searchAddress has run once; any other text
        // clears the error here.
        when {
            text.isEmpty() && hasEditedCity -> { // empty field
                view?.setProvinceIndex(-1)
                view?.setReference(resourceHelper.getString2(R.string.my_data_personal_data_empty_error))
            }

            else -> {
                view?.setReference("")
                view?.setProvinceIndex(0)
            }
        }
    }

    /**
     * OK validem el camp Localitat/Població
     */
    fun validateAddressField(focus: Boolean, text: String) {
        // The empty-field error appears only after searchCities has run once; any other text
        // clears the error here.
        when {
            text.isEmpty() && hasEditedAddress -> { // empty field
                view?.setCityIndex(-1)
                view?.setStreet(resourceHelper.getString2(R.string.my_data_personal_data_empty_error))
            }

            else -> {
                view?.setStreet("")
                view?.setCityIndex(0)
            }
        }
    }

    /**
     * Records whether the change came from typing before validating, so validatePostalCodeInput
     * can tell a cleared field from one never filled.
     */
    fun onPostalCodeTextChanged(text: String, isEditingText: Boolean) {
        hasEditedPostalCode = isEditingText
        validatePostalCodeInput(text, true)
    }

    fun onPhoneFocusChanged(focus: Boolean, text: String) {
        when {
            focus -> {
                validatePhone(text)
            }

            else -> {
                validatePhone(text)
            }
        }
    }

    fun onPhoneTextChanged(text: String) {
        validatePhone(text)
    }

    /**
     * Focus changes validate without touching hasEditedPostalCode, so leaving an untouched empty
     * field shows no error.
     */
    fun onPostalCodeFocusChanged(focus: Boolean, text: String) {
        validatePostalCodeInput(text, false)
    }

    /**
     * OK validem el camp Codi Postal
     */
    private fun validatePostalCodeInput(text: String, editMode: Boolean) {
        // A valid code passes outright while the placeholder province is selected; otherwise its
        // first two digits must equal the selected province's code. Example: a province at index 3
        // with code 8 accepts 08012, since 08 parses to 8, and rejects 28001 with the
        // invalid_postal_code message.
        when {
            text.isEmpty() -> { // empty field
                when {
                    // Until the field has been edited, an empty value shows no error
                    !hasEditedPostalCode -> {
                        view?.setCity("")
                        view?.setCountryIndex(2) // nothing
                    }

                    else -> { // invalid code
                        view?.setCountryIndex(-1)
                        view?.setCity(
                            resourceHelper.getString2(R.string.my_data_personal_data_empty_error))
                    }
                }
            }

            FormValidator.isValidPostalCode(text) -> { // valid code
                when {
                    (selectedProvinceIndex != 0) && isPostalCodeMatchingProvince(text) -> {
                        view?.setCity("")
                        view?.setCountryIndex(1)
                    }

                    // Si no se ha seleccionado nada
                    (selectedProvinceIndex == 0) -> {
                        view?.setCity("")
                        view?.setCountryIndex(1)
                    }

                    else -> { // invalid code
                        view?.setCountryIndex(-1)
                        view?.setCity(
                            resourceHelper.getString2(R.string.invalid_postal_code))
                    }
                }
            }

            else -> { // invalid code
                view?.setCountryIndex(-1)
                view?.setCity(resourceHelper.getString2(R.string.login_not_valid_error))
            }
        }
    }

    /**
     * Comparem els 2 primers caracters del codi postal amb l'objecte provincies;
     */
    private fun isPostalCodeMatchingProvince(text: String): Boolean {
        // Precondition: text starts with at least two digits, otherwise substring or parseInt
        // throws; both callers run isValidPostalCode on the text first.
        val postalCodeNumber = text.substring(0, 2)
        val postalCodeInt = Integer.parseInt(postalCodeNumber)

        // selectedProvinceIndex - 1 skips the placeholder at provinceNames[0]. The comparison is
        // numeric, so a code stored as 08 matches the prefix 08 because 8 == 8. It returns false
        // when provinces or the code is null.
        provinces?.get(selectedProvinceIndex - 1)?.provinceCode?.let {
            if (postalCodeInt == it.toInt()) {
                return true
            } else {
                return false
            }
        } ?: return false
    }

    /**
     * Empty or single-space text clears the state with 0; any other text is caught by the length
     * check, which sets 2 with no message.
     */
    private fun validatePhone(text: String) {
        when {
            text.isEmpty() || text == " " -> { // empty field
                view?.setNumber("")
                view?.setCountry(0) // nothing
            }

            text.length > 0 -> {
                view?.setNumber("")
                view?.setCountry(2)
            }

            FormValidator.isValidPhone(text) -> { // valid phone
                view?.setNumber("")
                view?.setCountry(1)
            }

            else -> { // invalid code
                view?.setNumber(resourceHelper.getString2(R.string.login_not_valid_error))
                view?.setCountry(-1)
            }
        }
    }

    /**
     * Returns true only when every check passes, and && stops at the first false, so
     * isPostalCodeMatchingProvince runs only for a code that passed isValidPostalCode. province
     * must differ from the placeholder label. The addressCity field may be empty but otherwise
     * must pass isValidAddress, and with no view attached the result is false.
     */
    fun validateCPForm(cp: String, place: String, province: String, address: String, phone: String): Boolean {
        return FormValidator.isValidPostalCode(cp) &&
                cp.isNotEmpty() &&
                place.isNotEmpty() &&
                (province != MainApplication.application!!.applicationContext.getString(
                    R.string.my_data_personal_data_address_select
                )) &&
                isPostalCodeMatchingProvince(cp) &&
                FormValidator.isValidAddress(address) &&
                FormValidator.isValidPhone(phone) &&
                (view?.addressCity?.let { FormValidator.isValidAddress(it) || it.isEmpty() } == true)
    }

    fun getProvinceNames2(): Array<String?>? {
        return provinceNames
    }

    /**
     * Returns the first exact match of province in provinceNames and remembers it for postal-code
     * checks; with no match it returns 0 and keeps the previous selection. Requires onProvincies
     * to have stored names first, since provinceNames!! throws on null.
     */
    fun provinceIndex(province: String): Int {
        for (i in provinceNames!!.indices) {
            if (provinceNames!![i] == province) {
                selectedProvinceIndex = i
                return i
            }
        }

        return 0
    }

    override fun showMessage(message: String) {
        view?.hideLoading()
        view?.showMessage(message)
    }

    /**
     * Carreguem el token i les provincies.
     */
    fun init(isFromBilling: Boolean) {
        // The flag is only stored here and read back by isFromBilling.
        isBillingAddress = isFromBilling
        view?.showLoading()
        // Token and provinces load independently; the loading indicator is hidden by onProvincies,
        // not by the token callback.
        customerRepository.fetchToken(TokenCallback(this))
        provinciesRepository.getProvincies(this)
    }

    fun isFromBilling(): Boolean {
        return isBillingAddress
    }

    /**
     * Example: three provinces give four names, the placeholder and then the three names in order.
     * requireNoNulls throws if any province name is null. A null response keeps the previous lists
     * but still hides the loading indicator.
     */
    override fun onProvincies(response: Array<Provincies>?) {
        provinces = response
        if (response != null) {
            val names = MutableList<String?>(response.size + 1) { null }
            names[0] =
                MainApplication.requireInstance.appContext.getString(R.string.my_data_personal_data_address_select)
            response.forEachIndexed { index, provincies ->
                names[index + 1] = provincies.provinceName
            }
            provinceNames = names.toTypedArray()
            view?.showProvinces(provinceNames!!.requireNoNulls())
        }
        view?.hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
        view?.hideLoading()
        view?.showFailure(failureType)
    }

    override fun onSuccess4() {
        view?.hideLoading()
        view?.clearForm()
    }

    override fun onUnavailable() {
        view?.hideLoading()
    }

    override fun onTokenError() {
    }

    /**
     * Only an authentication error leads to a retry: the flag makes onTokenLoaded rerun
     * searchCities after a new token, and other errors are ignored.
     */
    override fun onCityError(failureType: FailureType?) {
        if(failureType == FailureType.AUTHENTICATION_ERROR) {
            pendingCitySearch = true
            customerRepository.fetchToken(TokenCallback(this))
        }
    }

    /**
     * A null city list shows an empty picker and leaves cities null, so a later onCitySelected
     * stores a null selectedCity and picks index 0.
     */
    override fun onCitiesLoaded(cities: PoblacionCpResponse) {
        this.cities = cities.cities

        val names = this.cities?.map { it.name }.orEmpty().toMutableList()
        view?.showCities(ArrayList(names))
    }

    override fun onAddressError(failureType: FailureType?) {
        if(failureType == FailureType.AUTHENTICATION_ERROR) {
            pendingAddressSearch = true
            customerRepository.fetchToken(TokenCallback(this))
        }
    }

    /**
     * Each street becomes its type and name joined by a space, with CALLE used for an empty type;
     * a null list shows an empty picker.
     */
    override fun onAddressLoaded(address: AddressResponse) {
        val items = address.vias?.map {
            val tipo = it.tipo.takeIf(String::isNotEmpty) ?: "CALLE"
            "$tipo ${it.nombre}"
        }.orEmpty()
        view?.showAddresses(items.toMutableList())
    }

    /**
     * The token is stored under DEYDE_TOKEN before any retry runs; the when runs at most one
     * branch, checking the address search first.
     */
    override fun onTokenLoaded(token: String) {
        localCache.putString("DEYDE_TOKEN", token)
        when {
            pendingAddressSearch -> {
                pendingAddressSearch = false
                searchAddress()
            }

            pendingCitySearch -> {
                pendingCitySearch = false
                searchCities()
            }
        }
    }
}
