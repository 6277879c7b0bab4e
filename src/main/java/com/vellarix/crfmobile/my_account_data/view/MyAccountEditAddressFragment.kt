/*
 * Edits one saved address: the arguments carry the address and a billing-data flag, and
 * onCreateView attaches this view to the presenter and asks it to load the customer. The
 * presenter's showCustomer callback then fills the form and attaches validation and listeners.
 * showRoadTypes and showProvinces fill the two spinners from the presenter's lists and preselect
 * the stored values. Every text, checkbox or spinner change runs validateInputs, which sets
 * canSave, recolours the button and toggles the error banner. A tap on save builds a fresh
 * Addresses from the fields and hands it to the presenter; many steps use address!!, so an address
 * must be in the arguments.
 */
package com.vellarix.crfmobile.my_account_data.view

import analytics3.AnalyticsScreen
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.barcode.ViewAnimator
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.edittext.CarrefourTextInput
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner
import com.vellarix.crfmobile.model.Addresses
import app.binding2.AddressEditBinding
import app.myaccount.AddressFormPresenter2
import analytics2.AnalyticsTracker
import ui.adapter.HintArrayAdapter

class MyAccountEditAddressFragment : HiltMyAccountEditAddressFragment(), AddressFormPresenter2.AddressFormView {

    companion object {

        @JvmStatic
        fun newInstance(addresses: Addresses, isFromBillingData: Boolean) = MyAccountEditAddressFragment().apply {
            arguments = Bundle().apply {
                putSerializable("addresses", addresses)
                putBoolean("fromBilldingData", isFromBillingData)
            }
        }
    }

    /**
     * Written only by updateSaveButton; stays false until validateInputs first passes, so the save
     * button does nothing before the user edits something.
     */
    private var canSave: Boolean = false
    /**
     * When true, initView hides both default-address checkbox layouts.
     */
    private var fromBillingData: Boolean = false
    /**
     * Null until readArguments runs; read from outside but only set here.
     */
    var address: Addresses? = null
        private set
    lateinit var binding: AddressEditBinding
    lateinit var mEditAddressPresenter: AddressFormPresenter2

    /**
     * A null bundle leaves both fields unchanged, and a missing flag key leaves fromBillingData
     * false.
     */
    private fun readArguments(bundle: Bundle?) {
        bundle?.let {
            address = it.getSerializable("addresses") as Addresses?
            if (it.containsKey("fromBilldingData")) {
                fromBillingData = it.getBoolean("fromBilldingData")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? = AddressEditBinding.inflate(layoutInflater).also {
            binding = it
        }.apply {
            readArguments(arguments)
            // The view is attached before loadCustomer so the presenter has a view to call back
            // into with showCustomer or onLoadError.
            mEditAddressPresenter.attachView(this@MyAccountEditAddressFragment)
            mEditAddressPresenter.loadCustomer()
        }.root

    /**
     * With no address, nothing is filled and the analytics event below is not sent.
     */
    private fun populateFields() {
        if (address != null) {
            binding.streetName.setText(address!!.streetName)
            binding.number.setText(address!!.streetNumber)
            binding.urban.setText(address!!.urbanization)
            binding.addressBlock.setText(address!!.block)
            binding.stair.setText(address!!.stair)
            binding.floor.setText(address!!.floor)
            binding.door.setText(address!!.door)
            binding.postalCode.setText(address!!.postalCode)
            binding.city.setText(address!!.city)

            binding.deliveryComments.setText(address!!.deliveryComments)
            binding.defaultShipping.isChecked = address!!.defaultShippingAddress
            binding.defaultBilling.isChecked = address!!.defaultBillingAddress
            // The default shipping address can't be unset from here
            if (address!!.defaultShippingAddress) {
                // Disabled and dimmed to 0.2 alpha, so the box stays checked and can't be cleared.
                binding.defaultShipping.isEnabled = false
                binding.defaultShipping.alpha = 0.2f
            }

            AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), AnalyticsScreen.MY_DATA_ADDRESSES_MODIFY)
        }
    }

    /**
     * Street name, postal code and city are required with their own validation types; all other
     * text fields are optional and use OTHER.
     */
    private fun setupValidation() {
        setupInput(binding.streetName, CarrefourTextInput.ValidationType.ADDRESS, true)
        setupInput(binding.postalCode, CarrefourTextInput.ValidationType.POSTAL_CODE, true)
        setupInput(binding.city, CarrefourTextInput.ValidationType.CITY, true)

        setupInput(binding.number, CarrefourTextInput.ValidationType.OTHER, false)
        setupInput(binding.urban, CarrefourTextInput.ValidationType.OTHER, false)
        setupInput(binding.addressBlock, CarrefourTextInput.ValidationType.OTHER, false)
        setupInput(binding.stair, CarrefourTextInput.ValidationType.OTHER, false)
        setupInput(binding.floor, CarrefourTextInput.ValidationType.OTHER, false)
        setupInput(binding.door, CarrefourTextInput.ValidationType.OTHER, false)
        setupInput(binding.deliveryComments, CarrefourTextInput.ValidationType.OTHER, false)
    }

    /**
     * Each call adds one more watcher to the field, so every keystroke validates that field and
     * then the whole form.
     */
    private fun setupInput(
        customTextInput: CarrefourTextInput,
        validationType: CarrefourTextInput.ValidationType,
        required: Boolean
    ) {
        customTextInput.mValidationType = validationType
        customTextInput.setIsRequired(required)
        customTextInput.getInputText().addTextChangedListener(
            AddressTextWatcher(
                customTextInput,
                this
            )
        )
    }

    /**
     * Needs both a context and an address. The spinner preselects the first road type equal to the
     * stored street type; if none matches, the selection is left as the adapter sets it.
     */
    override fun showRoadTypes() {
        val adapter: ArrayAdapter<String>? = context?.let {
            HintArrayAdapter(it, R.layout.custom_spinner_item, mEditAddressPresenter.getRoadTypesOrEmpty()!!)
        }
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.streetType.setAdapter(adapter)
        // For example, with road types [A, B] and a stored street type of B, index 1 is selected
        // and the loop stops.
        for (index in mEditAddressPresenter.getRoadTypesOrEmpty()?.indices!!) {
            if (mEditAddressPresenter.getRoadTypesOrEmpty()!![index] == address!!.streetType) {
                binding.streetType.setSelection(index)
                break
            }
        }
        binding.streetType.setSpinnerSelectedItemListener(object : CarrefourSpinner.OnSpinnerItemSelectedListener {
            override fun onSpinnerItemSelected(optionSelected: String, position: Int) {
                // Choosing the stored street type again does not revalidate; any other choice
                // does.
                if (optionSelected != address!!.streetType) {
                    validateInputs()
                }
            }
        })
    }

    /**
     * With a null or empty province list, the spinner gets no adapter and no listener.
     * requireNoNulls throws if any name is null.
     */
    override fun showProvinces() {
        if (mEditAddressPresenter.getProvinceNames() != null && mEditAddressPresenter.getProvinceNames()!!.isNotEmpty()) {
            val adapter: ArrayAdapter<String>? = context?.let {
                HintArrayAdapter(it, R.layout.custom_spinner_item, mEditAddressPresenter.getProvinceNames()!!.requireNoNulls())
            }
            adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.province.setAdapter(adapter)
            for (index in mEditAddressPresenter.getProvinceNames()?.indices!!) {
                if (mEditAddressPresenter.getProvinceNames()!![index] == address!!.province) {
                    binding.province.setSelection(index)
                    break
                }
            }
            binding.province.setSpinnerSelectedItemListener(object : CarrefourSpinner.OnSpinnerItemSelectedListener {
                override fun onSpinnerItemSelected(optionSelected: String, position: Int) {
                    if (optionSelected != address!!.province) {
                        validateInputs()
                    }
                }
            })
        }
    }

    /**
     * The form is built only after the customer has loaded, and the loading indicator is hidden
     * afterwards.
     */
    override fun showCustomer() {
        initView()
        hideLoading()
    }

    /**
     * populateFields runs before setupValidation and setupListeners, so its setText and isChecked
     * calls fire no watchers and do not trigger validation.
     */
    private fun initView() {
        populateFields()
        setupValidation()
        if (fromBillingData) {
            binding.defaultShippingLayout.visibility = View.GONE
            binding.defaultBillingLayout.visibility = View.GONE
        }
        setupListeners()
    }

    private fun setupListeners() {
        binding.defaultShipping.setOnCheckedChangeListener { _, _ ->
            validateInputs()
        }

        binding.defaultBilling.setOnCheckedChangeListener { _, _ ->
            validateInputs()
        }

        // Taps are ignored while canSave is false. The keyboard is hidden after the address is
        // handed to the presenter.
        binding.editAddressButton.setOnClickListener {
            if (canSave) {
                mEditAddressPresenter.saveAddress(buildAddress())
                hideKeyboard(requireView())
            }
        }
    }

    /**
     * Builds a new object rather than changing the original. Only the id and country are copied
     * over; every other value comes from the form.
     */
    private fun buildAddress(): Addresses {
        return Addresses().apply {
            id = address!!.id
            // A position out of range of the road-type list, for example -1 when nothing is
            // selected, skips the assignment and leaves Addresses' default street type.
            if (binding.streetType.selectedItemPosition >= 0
                && mEditAddressPresenter.getRoadTypesOrEmpty()!!.size > binding.streetType.selectedItemPosition)
                streetType = mEditAddressPresenter.getRoadTypesOrEmpty()!![binding.streetType.selectedItemPosition]!!
            streetName = binding.streetName.getText()
            streetNumber = binding.number.getText()
            urbanization = binding.urban.getText()
            block = binding.addressBlock.getText()
            stair = binding.stair.getText()
            floor = binding.floor.getText()
            door = binding.door.getText()
            postalCode = binding.postalCode.getText()
            city = binding.city.getText()
            // Same range guard as the street type; an out-of-range province position leaves the
            // default province.
            if (binding.province.selectedItemPosition >= 0
                && mEditAddressPresenter.getProvinceNames()?.size!! > binding.province.selectedItemPosition)
                province = mEditAddressPresenter.getProvinceNames()!![binding.province.selectedItemPosition]!!
            deliveryComments = binding.deliveryComments.getText()
            defaultShippingAddress = binding.defaultShipping.isChecked()
            defaultBillingAddress = binding.defaultBilling.isChecked()
            country = address!!.country
        }
    }

    /**
     * Sets canSave and swaps the button background between the blue and the grey drawable.
     */
    private fun updateSaveButton(validInputs: Boolean) {
        if (validInputs) {
            canSave = true
            binding.editAddressButton.background = ContextCompat.getDrawable(
                binding.editAddressButton.getContext(),
                R.drawable.button_blue_carrefour
            )
        } else {
            canSave = false
            binding.editAddressButton.background = ContextCompat.getDrawable(
                binding.editAddressButton.getContext(),
                R.drawable.button_filter_shape_grey
            )
        }
    }

    // Saving needs every input valid; the error banner shows while any input is invalid and not empty
    private fun validateInputs() {
        // Only the text inputs are checked; the spinners and checkboxes are not validated here.
        val inputs: Array<CarrefourTextInput> = arrayOf(
            binding.streetName,
            binding.postalCode,
            binding.city,
            binding.number,
            binding.urban,
            binding.addressBlock,
            binding.stair,
            binding.floor,
            binding.door,
            binding.deliveryComments
        )

        var validRequired = true
        var validOptional = true
        for (input in inputs) {
            // Each input is validated again against its current text, so the result does not
            // depend on which field changed.
            input.validate(input.getText())
            if (!input.isValid()) {
                validRequired = false
            }
        }

        // A single invalid input, required or optional, is enough to disable saving.
        updateSaveButton(validRequired)

        for (input in inputs) {
            if (!input.isValidOrEmpty()) {
                validOptional = false
            }
        }

        // The banner uses the looser isValidOrEmpty check, so it can stay hidden while saving is
        // still blocked.
        updateValidationError(validOptional)
    }

    /**
     * Animates only when the visibility actually changes, so repeated calls with the same result
     * don't replay the slide.
     */
    private fun updateValidationError(isValid: Boolean) {
        if (isValid) {
            if (binding.validationError.visibility == View.VISIBLE) {
                ViewAnimator.slideOut(binding.validationError)
            }
        } else {
            if (binding.validationError.visibility != View.VISIBLE) {
                (activity as MyAccountDataActivity).getHeaderView().bringToFront()
                ViewAnimator.slideIn(binding.validationError)
            }
        }
    }

    /**
     * If loading fails, the screen is left through the host activity's back handling. The cast
     * throws if the host is not MyAccountDataActivity.
     */
    override fun onLoadError() {
        (activity as MyAccountDataActivity).onBackPressed()
    }

    class AddressTextWatcher(
        private val input: CarrefourTextInput,
        private val fragment: MyAccountEditAddressFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * Refreshes this field's own status before the form-wide check runs.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            input.validate(s)
            input.refreshStatus()
            fragment.validateInputs()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * True with no address, or when both street name and postal code are empty. For example, an
     * empty street name with postal code "28001" gives false.
     */
    fun isAddressEmpty() = address == null || (address!!.streetName.isEmpty() && address!!.postalCode.isEmpty())
}
