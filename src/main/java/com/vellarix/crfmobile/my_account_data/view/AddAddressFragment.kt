/*
 * Shows a form for adding a new delivery address or editing one passed in the fragment arguments,
 * and hands validation, suggestions and saving to an injected presenter. onCreateView reads the
 * optional address, attaches the fragment as the presenter's view, calls init with the billing
 * flag from the host activity, then wires back navigation and field listeners. When showProvinces
 * is called it fills the province spinner and, in edit mode, selects the stored province and fills
 * every field. Text watchers and focus listeners forward edits to the presenter and recompute
 * whether the submit button is enabled. The button builds an Addresses from the fields for
 * saveAddress, and clearForm leaves the screen in a way that depends on the host activity.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.addresses.AddressAdapter
import app.binding2.AddAddressBinding
import app.myaccount.AddressFormPresenter
import account2.ProfileView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner
import com.vellarix.crfmobile.drive.view.DriveActivity
import com.vellarix.crfmobile.model.Addresses
import javax.inject.Inject
import ui.adapter.HintArrayAdapter

class AddAddressFragment : HiltAddAddressFragment(), ProfileView,
    CarrefourSpinner.OnSpinnerItemSelectedListener {

    /**
     * The address being edited, read from the "addresses" argument; null means add mode, which
     * decides the title and button text and which flags buildAddress copies.
     */
    private var address: Addresses? = null
    /**
     * Must be assigned by showProvinces before buildAddress runs, since reading a lateinit
     * property before assignment throws.
     */
    private lateinit var mProvinces: Array<String>
    /**
     * Both adapters are created on the first suggestion list and then reused by clearing and
     * refilling them.
     */
    private var streetAdapter: AddressAdapter? = null
    private var cityAdapter: AddressAdapter? = null
    private var editingText: CharSequence? = ""
    /**
     * -1 means no position recorded yet, so the first spinner callback always counts as a change
     * and runs updateSubmitEnabled.
     */
    private var selectedProvinceIndex = -1

    @Inject
    lateinit var mPresenter: AddressFormPresenter

    lateinit var binding: AddAddressBinding

    /**
     * newInstance stores the address under the key that readArguments reads back; a fragment built
     * without arguments opens in add mode.
     */
    companion object Factory {

        @JvmStatic
        fun newInstance(addresses: Addresses) =
            AddAddressFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("addresses", addresses)
                arguments = bundle
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before readArguments, which already writes the button text through binding.
        binding = AddAddressBinding.inflate(layoutInflater)
        readArguments(arguments)
        mPresenter.attachView(this)
        // Any host other than MyAccountDataActivity counts as not coming from billing.
        val isFromBilling = (activity as? MyAccountDataActivity)?.isFromBilling() ?: false
        mPresenter.init(isFromBilling)
        setupBackNavigation()
        setupListeners()
        return binding.root
    }

    /**
     * In DriveActivity and CheckoutSummaryActivity, back navigates up the nav graph instead of
     * closing the activity; the callbacks are tied to viewLifecycleOwner, so they go away with the
     * view. Other hosts keep their default back handling.
     */
    private fun setupBackNavigation() {
        if (activity is DriveActivity) {
            (activity as DriveActivity).setToolbarTitle(getString(R.string.drive_add_address))
            (activity as DriveActivity).onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        findNavController().navigateUp()
                    }
                }
            )
        } else if (activity is CheckoutSummaryActivity) {
            (activity as CheckoutSummaryActivity).onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        findNavController().navigateUp()
                    }
                }
            )
        }
    }

    /**
     * Any non-null bundle switches to edit mode for the title and button text, even if the key is
     * missing and address stays null.
     */
    private fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            address = arguments.getSerializable("addresses") as Addresses?
            if (activity is MyAccountDataActivity)
                (activity as MyAccountDataActivity).setToolbarTitle(getString(R.string.my_data_personal_data_edit_address))
            binding.addAddressButton.text = getString(R.string.my_data_save_changes_button_dialog)
        } else {
            if (activity is MyAccountDataActivity) {
                (activity as MyAccountDataActivity).setToolbarTitle(getString(R.string.my_data_personal_data_add_address))
            }
        }
    }

    /**
     * All twelve inputs get a text watcher, but only postal code, place, address and contact phone
     * also get a focus listener.
     */
    private fun setupListeners() {
        binding.addAddressButton.setOnClickListener {
            mPresenter.saveAddress(buildAddress())
        }

        addTextWatcher(binding.cpTextinput)
        setFocusListener(binding.cpTextinput)

        addTextWatcher(binding.placeTextinput)
        setFocusListener(binding.placeTextinput)

        addTextWatcher(binding.addressTextinput)
        setFocusListener(binding.addressTextinput)

        addTextWatcher(binding.contactPhoneTextinput)
        setFocusListener(binding.contactPhoneTextinput)

        addTextWatcher(binding.observationsTextinput)
        addTextWatcher(binding.numberTextinput)
        addTextWatcher(binding.urbTextinput)
        addTextWatcher(binding.blockTextinput)
        addTextWatcher(binding.escTextinput)
        addTextWatcher(binding.floorTextinput)
        addTextWatcher(binding.doorTextinput)
        addTextWatcher(binding.contactTextinput)
    }

    /**
     * The listener is chosen by which view fired, and passes the presenter both the focus state
     * and that field's current text.
     */
    private fun setFocusListener(editText: EditText) {
        editText.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            when {
                view == binding.cpTextinput -> {
                    mPresenter.onPostalCodeFocusChanged(
                        hasFocus,
                        binding.cpTextinput.text.toString()
                    )
                }
                view == binding.addressTextinput -> {
                    mPresenter.validateCityField(
                        hasFocus,
                        binding.addressTextinput.text.toString()
                    )
                }
                view == binding.placeTextinput -> {
                    mPresenter.validateAddressField(
                        hasFocus,
                        binding.placeTextinput.text.toString()
                    )
                }
                view == binding.contactPhoneTextinput -> {
                    mPresenter.onPhoneFocusChanged(
                        hasFocus,
                        binding.contactPhoneTextinput.text.toString()
                    )
                }
            }
        }
    }

    /**
     * In edit mode the id and both default flags are carried over, so the save targets the same
     * record with its defaults kept; in add mode only the billing default is set, and only when
     * the presenter reports the billing flow.
     */
    private fun buildAddress(): Addresses {
        val addresses = Addresses()

        address?.let {
            addresses.id = it.id
            addresses.defaultShippingAddress = it.defaultShippingAddress
            addresses.defaultBillingAddress = it.defaultBillingAddress
        } ?: run {
            if (mPresenter.isFromBilling()) {
                addresses.defaultBillingAddress = true
            }
        }

        with(addresses) {
            streetName = binding.addressTextinput.text.toString()
            streetNumber = binding.numberTextinput.text.toString()
            urbanization = binding.urbTextinput.text.toString()
            block = binding.blockTextinput.text.toString()
            stair = binding.escTextinput.text.toString()
            floor = binding.floorTextinput.text.toString()
            door = binding.doorTextinput.text.toString()
            postalCode = binding.cpTextinput.text.toString()
            city = binding.placeTextinput.text.toString()
            // The province comes from the spinner position, so that position must be a valid index
            // into mProvinces.
            province = mProvinces[binding.provinceSelector.selectedItemPosition]
            deliveryComments = binding.observationsTextinput.text.toString()
            contactFirstName = binding.contactTextinput.text.toString()
            contactPhone = binding.contactPhoneTextinput.text.toString()
        }

        return addresses
    }

    /**
     * afterTextChanged finds the source field by identity; postal code, address, place, phone and
     * observations each make a presenter call before recomputing the button state, and the other
     * fields only recompute.
     */
    private fun addTextWatcher(e: EditText) {
        e.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Implementation not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Implementation not needed
            }

            override fun afterTextChanged(s: Editable?) {
                editingText = s
                if (e === binding.cpTextinput) {
                    // The true flag here differs from the false that onSpinnerItemSelected passes
                    // for the same text.
                    mPresenter.onPostalCodeTextChanged(
                        s.toString(),
                        true
                    )
                    updateSubmitEnabled()
                } else if (e === binding.addressTextinput) {
                    mPresenter.searchAddress()
                    updateSubmitEnabled()
                } else if (e === binding.placeTextinput) {
                    mPresenter.searchCities()
                    updateSubmitEnabled()
                } else if (e === binding.contactPhoneTextinput) {
                    mPresenter.onPhoneTextChanged(binding.contactPhoneTextinput.text.toString())
                    updateSubmitEnabled()
                } else if (e === binding.observationsTextinput) {
                    mPresenter.validatePostalCodeField()
                    updateSubmitEnabled()
                } else if (e === binding.numberTextinput) {
                    updateSubmitEnabled()
                } else if (e === binding.urbTextinput) {
                    updateSubmitEnabled()
                } else if (e === binding.blockTextinput) {
                    updateSubmitEnabled()
                } else if (e === binding.escTextinput) {
                    updateSubmitEnabled()
                } else if (e === binding.floorTextinput) {
                    updateSubmitEnabled()
                } else if (e === binding.doorTextinput) {
                    updateSubmitEnabled()
                } else if (e === binding.contactTextinput) {
                    updateSubmitEnabled()
                }

            }
        })
    }

    /**
     * The province name is looked up at the spinner position; if the presenter returns no list or
     * a null entry, the method returns before validating, so the button keeps its previous enabled
     * state.
     */
    private fun updateSubmitEnabled() {
        val provinceName = mPresenter.getProvinceNames2()?.get(binding.provinceSelector.selectedItemPosition)
        val valid = mPresenter.validateCPForm(
            cp = binding.cpTextinput.text.toString(),
            place = binding.placeTextinput.text.toString(),
            province = provinceName ?: return,
            address = binding.addressTextinput.text.toString(),
            phone = binding.contactPhoneTextinput.text.toString()
        )
        // The button mirrors the last validation result, so saving is possible only while
        // validateCPForm returned true.
        binding.addAddressButton.isEnabled = valid
    }

    @SuppressLint("SetTextI18n")
    private fun fillForm() {
        address?.let {
            // The street field holds the type and the name, as its suggestions do; a blank type
            // adds no leading space.
            binding.addressTextinput.setText("${it.streetType} ${it.streetName}".trim())
            binding.numberTextinput.setText(it.streetNumber)
            binding.urbTextinput.setText(it.urbanization)
            binding.blockTextinput.setText(it.block)
            binding.escTextinput.setText(it.stair)
            binding.cpTextinput.setText(it.postalCode)
            binding.placeTextinput.setText(it.city)
            binding.floorTextinput.setText(it.floor)
            binding.doorTextinput.setText(it.door)
            binding.contactTextinput.setText(it.contactFirstName)
            binding.contactPhoneTextinput.setText(it.contactPhone)
        }

        // The observations field shows only the stored delivery comments, since contact name and
        // phone have their own fields. If there is no address, the field is set to "".
        val obs = address?.deliveryComments ?: ""
        binding.observationsTextinput.setText(obs)
        setupListeners()
    }

    /**
     * The array is stored even when empty, but an empty array leaves the spinner without adapter,
     * listener or selection and skips fillForm.
     */
    override fun showProvinces(cities: Array<String>) {
        mProvinces = cities
        if (cities.isNotEmpty()) {
            val spinner = binding.provinceSelector
            spinner.setSpinnerSelectedItemListener(this)
            val adapterSp: ArrayAdapter<String> =
                HintArrayAdapter(requireContext(), R.layout.custom_spinner_item, cities)
            adapterSp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.setAdapter(adapterSp)
            address?.let {
                // The stored province name is turned into a position by the presenter.
                spinner.setSelection(mPresenter.provinceIndex(it.province))
                // Recorded before fillForm so a later onSpinnerItemSelected for this same position
                // skips updateSubmitEnabled.
                selectedProvinceIndex = spinner.selectedItemPosition
                fillForm()
            }
        }
    }

    /**
     * The first call wraps the given list in a new adapter; later calls replace its contents, so
     * the field keeps one adapter instance.
     */
    override fun showCities(cities: ArrayList<String>) {
        if (cityAdapter == null) {
            cityAdapter = AddressAdapter(
                requireContext(),
                R.layout.normalize_address_item,
                cities
            )
            binding.placeTextinput.setAdapter(cityAdapter)
        } else {
            cityAdapter!!.clear()
            cityAdapter!!.addAll(cities)
        }
        cityAdapter!!.notifyDataSetChanged()

        // Set again on every call; a chosen suggestion is passed to the presenter by its position
        // in the list.
        binding.placeTextinput.setOnItemClickListener { _, _, position, _ ->
            mPresenter.onCitySelected(position)
        }
    }

    override fun showAddresses(addresses: List<String>) {
        if (streetAdapter == null) {
            streetAdapter = AddressAdapter(
                requireContext(),
                R.layout.normalize_address_item,
                addresses as ArrayList<String>
            )
            binding.addressTextinput.setAdapter(streetAdapter)
        } else {
            streetAdapter!!.clear()
            streetAdapter!!.addAll(addresses)
        }
        streetAdapter!!.notifyDataSetChanged()
    }

    /**
     * Moves the province spinner to the given position.
     */
    override fun selectAddress(position: Int) {
        binding.provinceSelector.setSelection(position)
    }

    /**
     * The index returned by provinceIndex is not used here; the postal code is rechecked with the
     * false flag on every selection.
     */
    override fun onSpinnerItemSelected(optionSelected: String, position: Int) {
        mPresenter.provinceIndex(optionSelected)
        mPresenter.onPostalCodeTextChanged(binding.cpTextinput.text.toString(), false)

        // Re-check the form only if the province changed
        if (selectedProvinceIndex != position) {
            updateSubmitEnabled()
        }
        selectedProvinceIndex = position
    }

    override fun showMessage(message: String) {
        // The explicit super<HiltAddAddressFragment> picks the base class implementation, which
        // Kotlin requires when more than one supertype declares this member.
        super<HiltAddAddressFragment>.showMessage(message)
    }

    /**
     * In MyAccountDataActivity, the billing flow only clears its flag and stays on screen, while
     * otherwise the activity handles a back press; Drive and checkout hosts navigate up, and any
     * other host does nothing.
     */
    override fun clearForm() {
        if (activity is MyAccountDataActivity) {
            if (((activity as MyAccountDataActivity)!!.isFromBilling())) {
                (activity as MyAccountDataActivity)!!.setFromBilling(false)
            } else {
                (activity as MyAccountDataActivity)!!.onBackPressed()
            }
        } else if (activity is DriveActivity) {
            val navController = findNavController()
            navController.navigateUp()
        } else if (activity is CheckoutSummaryActivity) {
            val navController = findNavController()
            navController.navigateUp()
        }
    }

    /**
     * The setters from here push a state code or an error text onto a layout; phoneLayout,
     * cpLayout, placeLayout, addressLayout and observationsLayout each receive one setState and
     * one setError call from this group.
     */
    override fun setCountry(state: Int) {
        binding.phoneLayout.setState(state)
    }

    override fun setCountryIndex(state: Int) {
        binding.cpLayout.setState(state)
    }

    override fun setNumber(text: String) {
        binding.phoneLayout.setError(text)
    }

    override fun setFloor(text: String) {
        binding.observationsLayout.setError(text)
    }

    override fun setStreet(text: String) {
        binding.placeLayout.setError(text)
    }

    override fun setProvince(state: Int) {
        binding.observationsLayout.setState(state)
    }

    override fun setCity(text: String) {
        binding.cpLayout.setError(text)
    }

    /**
     * Replacing the text fires the postal code watcher, so onPostalCodeTextChanged runs with true
     * and the button state is recomputed.
     */
    override fun setZipCode(code: String) {
        binding.cpTextinput.setText(code)
    }

    /**
     * These properties read the field's current text on every access instead of caching it.
     */
    override val addressCity: String get() {
        return binding.observationsTextinput.text.toString()
    }

    override fun setCityIndex(state: Int) {
        binding.placeLayout.setState(state)
    }

    override val addressStreet: String get() {
        return binding.addressTextinput.text.toString()
    }

    override fun setProvinceIndex(state: Int) {
        binding.addressLayout.setState(state)
    }

    override val addressNumber: String get() {
        return binding.placeTextinput.text.toString()
    }

    override val addressZipCode: String get() {
        return binding.cpTextinput.text.toString()
    }

    override fun setReference(text: String) {
         binding.addressLayout.setError(text)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so it takes effect again each time the user comes back to this
        // screen.
        preventScreenCapture()
    }

    override fun showFailure(failureType: FailureType) {
        // As with showMessage, the base class implementation must be named explicitly.
        super<HiltAddAddressFragment>.showFailure(failureType)
    }

}
