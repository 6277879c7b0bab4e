/*
 * Edits the billing details for checkout: name, surname, document type and number, plus a billing
 * address picked from a list. The presenter supplies the addresses through showAddresses and
 * answers each submitInvoice with showInvoice or showWrongField, which switch the save button on
 * or off. Text edits, focus moves, keyboard changes, spinner picks and address clicks all resubmit
 * mUserData, but only once it is non-null. Save builds CheckoutBillingData straight from the
 * views, and showSaved pops back.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import app.checkout.ui.BaseAddressAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.model.UserData
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.checkout.CheckoutBillingData
import app.binding2.CheckoutShippingBillBinding
import app.barcode.KeyboardVisibility
import checkout.presenter.BillingPresenter
import app.checkout.shipping.BillFragmentBase
import app.checkout.shipping.CheckoutShippingBillFragmentArgs

/**
 * presenter is lateinit and is used in onCreateView, so it must be assigned before the view is
 * created, or Kotlin throws UninitializedPropertyAccessException.
 */
class CheckoutShippingBillFragment : BillFragmentBase() , BillingPresenter.BillingView,
    KeyboardVisibility.OnKeyboardVisibilityListener, CarrefourSpinner.OnSpinnerItemSelectedListener {

    /**
     * The presenter accepted the data: take its UserData as current and re-enable save, undoing
     * showWrongField.
     */
    override fun showInvoice(userData: UserData) {
        mUserData = userData
        binding.buttonSaveShipping.isEnabled = true
    }

    override fun showSaved() {
        findNavController().navigateUp()
    }

    /**
     * Only billData is read from these arguments, in loadUserData.
     */
    private val args by navArgs<CheckoutShippingBillFragmentArgs>()

    /**
     * The order of these entries is the spinner position mapping, so it must stay in step with
     * selectDocumentTypeSpinner, onSpinnerItemSelected and the index lookup in the save click
     * handler.
     */
    private val documentTypes = arrayOf("DNI","CIF","NIE","PASAPORTE")

    lateinit var presenter: BillingPresenter

    lateinit var binding: CheckoutShippingBillBinding

    /**
     * Created only in showAddresses; selectAddress calls notifyDataSetChanged on it, so that call
     * must come after showAddresses.
     */
    lateinit var adapter: BaseAddressAdapter<Addresses>

    /**
     * Stays null until loadUserData or showInvoice sets it; every ?.let on it makes earlier edits
     * skip the submit.
     */
    private var mUserData: UserData? = null
    /**
     * Its id becomes the addressId on save, or an empty string when nothing is selected.
     */
    private var mSelectedAddress : Addresses? = null

    private var mDefaultBillingAddressId: String? = null


    /**
     * Positions must match documentTypes; a null type leaves the spinner where it is (position 0
     * after setupDocumentSpinner).
     */
    private fun selectDocumentTypeSpinner(documentType: UserData.DocumentType?) {
        when(documentType) {
            UserData.DocumentType.DNI -> binding.cardInputSpinnerDni.setSelection(0)
            UserData.DocumentType.CIF -> binding.cardInputSpinnerDni.setSelection(1)
            UserData.DocumentType.NIE -> binding.cardInputSpinnerDni.setSelection(2)
            UserData.DocumentType.PASAPORTE -> binding.cardInputSpinnerDni.setSelection(3)
            null -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CheckoutShippingBillBinding.inflate(layoutInflater)

        // binding is created and the view attached before selectAddress, because callbacks such as
        // showAddresses write to binding.
        presenter.attachView(this)

        // Por defecto se selecciona el id almacenado en el payload
        mDefaultBillingAddressId =
            (activity as CheckoutSummaryActivity).getCheckoutCart().food?.getBillingDefaultAddress()?.id
        // The id may be null when the cart has no food section or no default billing address; it
        // goes to the presenter as is.
        presenter.selectAddress(mDefaultBillingAddressId)

        // If setSelection(0) in setupDocumentSpinner fires onSpinnerItemSelected, mUserData is
        // still null here, so nothing is submitted.
        setupDocumentSpinner()
        setupTextWatchers()
        setupClickListeners()

        return binding.root
    }

    private fun setupTextWatchers() {
        KeyboardVisibility.observeKeyboard(activity, this)

        // Any focus move anywhere in the layout resubmits the current data, so a change is checked
        // even when no text changed.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            mUserData?.let {
                saveUserData(it)
            }
        }

        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Also runs for the setText calls in setupFromUserData, since mUserData is assigned
            // before them, so loading fires a submit per field.
            override fun afterTextChanged(s: Editable?) {
                mUserData?.name = binding.editName.text.toString()
                mUserData?.let {
                    saveUserData(it)
                }
            }
        })

        binding.editSurname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mUserData?.surname = binding.editSurname.text.toString()
                mUserData?.let {
                    saveUserData(it)
                }
            }
        })

        binding.editDni.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mUserData?.documentId = binding.editDni.text.toString()
                mUserData?.let {
                    saveUserData(it)
                }
            }
        })
    }

    private fun setupClickListeners() {
        binding.buttonSaveShipping.setOnClickListener {
            // Reads the views rather than mUserData, so the saved payload is whatever is on screen
            // at click time.
            val name: String = binding.editName.text.toString()
            val surname: String = binding.editSurname.text.toString()
            val addressId: String = mSelectedAddress?.id ?: ""
            // The spinner position indexes documentTypes directly, so it must be 0 to 3 or the
            // array access throws.
            val documentType: String = documentTypes[binding.cardInputSpinnerDni.getSelectedItemPosition()]
            val dni: String = binding.editDni.text.toString()
            presenter.saveBilling(CheckoutBillingData(addressId, name, surname, documentType, dni))
        }

        binding.buttonCancelShipping.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.addAddressInfo.setOnClickListener {
            // A new empty Addresses opens the form for a fresh address.
            val address = Addresses()
            navigateToAddressForm(address)
        }
    }

    private fun navigateToAddressForm(address: Addresses) {
        // The key "addresses" must match the argument name the address-form destination reads.
        val args = bundleOf("addresses" to address)
        findNavController().navigate(R.id.action_global_checkoutShippingAddress, args)
    }

    private fun setupDocumentSpinner() {
        binding.cardInputSpinnerDni.setSpinnerSelectedItemListener(this)

        // The adapter is built from documentTypes, so spinner positions and array indexes are the
        // same.
        val spinnerArrayAdapter = ArrayAdapter(requireContext(), R.layout.custom_spinner_item, documentTypes)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.cardInputSpinnerDni.setAdapter(spinnerArrayAdapter)
        binding.cardInputSpinnerDni.setSelection(0)
    }

    /**
     * Every path that pushes edits to the presenter goes through here.
     */
    private fun saveUserData(userData: UserData) {
        presenter.submitInvoice(userData)
    }

    private fun loadUserData() {
        // Without billData the form stays empty and mUserData stays null.
        args.billData?.let { userData ->
            setupFromUserData(userData)
            saveUserData(userData)
        }
    }

    private fun setupFromUserData(userData: UserData) {
        mUserData = userData
        // The document number is always cleared, so the DNI field starts empty even if billData
        // carried one.
        mUserData?.documentId = ""

        binding.editName.setText(mUserData?.name)
        binding.editSurname.setText(mUserData?.surname)
        binding.editDni.setText(mUserData?.documentId)
        selectDocumentTypeSpinner(mUserData?.documentType)
        // Takes the current selection's id, which is null if no address has been selected yet.
        mUserData?.address = mSelectedAddress?.id
    }

    /**
     * Every row uses item_checkout_address and the factory with both flags false.
     */
    class AddressAdapter(addresses: List<Addresses>,
                         onClickAddress : (Addresses) -> Unit,
                         onEditAddress : (Addresses) -> Unit,
                         onViewTimeSlots : (Addresses) -> Unit)
        : BaseAddressAdapter<Addresses>(addresses, onClickAddress, onEditAddress, onViewTimeSlots) {

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return BaseAddressAdapter.AddressFactory.create(false, false, view)
        }

        override fun resolveItemType(position: Int, item: Addresses): Int {
            return R.layout.item_checkout_address
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding, watchers and spinner already exist when the fields
        // are filled.
        loadUserData()
    }

    override fun showAddresses(addresses: List<Addresses>, selectedAddress: Addresses?) {
        // Each call builds a new adapter; the edit and time-slot callbacks do nothing here.
        binding.recyclerAddress.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = AddressAdapter(addresses,
            { userAddress -> run { onAddressClicked(addresses, userAddress) } },
            { },
            { },
        )
        binding.recyclerAddress.adapter = adapter

        // adapter is assigned above first because selectAddress calls notifyDataSetChanged on it.
        selectedAddress?.let {
            selectAndSave(addresses, selectedAddress)
        }

        adapter.notifyDataSetChanged()
    }

    private fun onAddressClicked(
        addresses: List<Addresses>,
        userAddress: Addresses
    ) {
        selectAndSave(addresses, userAddress)
    }

    private fun selectAndSave(addresses: List<Addresses>,
                              userAddress: Addresses) {
        selectAddress(addresses, userAddress)
        mUserData?.let { saveUserData(it) }
    }

    /**
     * Keeps one selected flag in the list. For example, with A selected and B clicked, A.selected
     * becomes false and B.selected true; clicking A again changes no flags but still sets it as
     * current.
     */
    private fun selectAddress(addresses: List<Addresses>,
                              userAddress: Addresses) {
        if (!userAddress.selected) {
            val previousAddress = addresses.firstOrNull { it.selected }
            previousAddress?.selected = false
            // selected is false in this branch, so this always sets it to true.
            userAddress.selected = !userAddress.selected
            adapter.notifyDataSetChanged()
        }
        mSelectedAddress = userAddress
        mUserData?.address = mSelectedAddress?.id
    }

    /**
     * Any wrong field disables save until a later submit returns showInvoice.
     */
    override fun showWrongField(wrongField: BillingPresenter.WrongField) {
        binding.buttonSaveShipping.isEnabled = false
    }

    /**
     * Showing or hiding the keyboard resubmits the data so its validity stays current.
     */
    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        mUserData?.let {
            saveUserData(it)
        }
    }

    override fun onSpinnerItemSelected(optionSelected: String, position: Int) {
        // Position 2, for example, sets NIE; a position outside 0 to 3 keeps the old type but
        // still resubmits.
        when(position) {
            0 -> mUserData?.documentType = UserData.DocumentType.DNI
            1 -> mUserData?.documentType = UserData.DocumentType.CIF
            2 -> mUserData?.documentType = UserData.DocumentType.NIE
            3 -> mUserData?.documentType = UserData.DocumentType.PASAPORTE
        }
        mUserData?.let { saveUserData(it) }
    }
}
