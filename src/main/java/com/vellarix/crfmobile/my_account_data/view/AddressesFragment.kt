/*
 * Shows the user's saved addresses in one of two modes: a notebook where addresses are added,
 * edited and deleted, or a billing mode where one address is picked as the default billing address
 * and saved. onCreateView attaches the fragment to the presenter and asks it to refresh. The
 * presenter then calls back into showAddressList, showEmptyAddresses or showAddressDetail. Each of
 * these picks which container is visible and re-anchors the add button below it. Row events from
 * the adapters come back through the listener methods, and forms and navigation are handed to the
 * hosting MyAccountDataActivity.
 */
package com.vellarix.crfmobile.my_account_data.view

import account2.AddressActionListener
import account2.AddressListView
import account2.SelectionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsTracker
import analytics3.AnalyticsScreen
import app.binding2.FragmentMyAccountAddressesBinding
import app.myaccount.AddressListPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogFactory
import dialogs.DialogFactory.ConfirmListener
import javax.inject.Inject
import app.addresses.AddressesAdapter
import app.addresses.BillingAddressAdapter

@AndroidEntryPoint
class AddressesFragment : HiltAccountDataFragmentC(), AddressListView, AddressActionListener, SelectionListener {

    @Inject
    lateinit var mPresenter: AddressListPresenter

    lateinit var binding: FragmentMyAccountAddressesBinding

    lateinit var adapter: AddressesAdapter
    lateinit var billingAdapter: BillingAddressAdapter

    /**
     * Read during onCreateView by setupTitle and setupListeners, and later by showAddressList, so
     * it has to be set before the view is created. Changing it afterwards leaves the title and
     * toolbar mode as they were.
     */
    var billing = false
    /**
     * Filled by showAddressList with copy() results. The billing adapter and onSelectionChanged
     * read and flip flags on these entries, so row positions index this list.
     */
    private val addresses: MutableList<Addresses> = ArrayList()

    /**
     * Set only by showAddressDetail. Until then a tap on the postal code container does nothing.
     */
    private var pendingAddress: Addresses? = null
    lateinit var selectedAddress: Addresses

    /**
     * Every listed screen gets the same tracker call, and any other value is silently dropped.
     */
    private fun handleEvent(event: AnalyticsScreen) {
        when (event) {
            AnalyticsScreen.MY_DATA_ADDRESSES_ADD -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),event)
            }
            AnalyticsScreen.MY_DATA_ADDRESSES_DELETE -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),event)
            }
            AnalyticsScreen.MY_DATA_ADDRESSES_MODIFY -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),event)
            }
            AnalyticsScreen.MY_DATA_NOTEBOOK_ADDRESS -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),event)
            }
            AnalyticsScreen.MY_DATA_BILLING_EDIT_ADDRESS -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),event)
            }
            else ->{}
        }
    }

    /**
     * Each activity cast here and below throws ClassCastException unless the host is
     * MyAccountDataActivity.
     */
    private fun setupListeners() {
        (activity as MyAccountDataActivity).setBillingMode(billing)
        binding.addAddressButton.setOnClickListener(onAddClick())
        binding.postalCodeContainer.setOnClickListener(onEditClick())
        binding.saveButton.setOnClickListener(onDefaultClick())
    }

    private fun onAddClick(): (View) -> Unit = {
        handleEvent(AnalyticsScreen.MY_DATA_ADDRESSES_ADD)
        (activity as MyAccountDataActivity).openAddressForm(null)
    }

    private fun setupTitle() {
        if (billing) {
            (activity as MyAccountDataActivity).setToolbarTitle(
                getString(
                    R.string.my_data_billing_address_title
                )
            )
        } else {
            (activity as MyAccountDataActivity).setToolbarTitle(
                getString(
                    R.string.my_data_address_notebook
                )
            )
        }
        // In notebook mode the save button is hidden, so onDefaultClick can only fire in billing
        // mode.
        if (!billing) {
            binding.buttonContainer.visibility = View.GONE
        }
    }

    private fun onEditClick(): (View) -> Unit = {
        if (pendingAddress != null) {
            (activity as MyAccountDataActivity).openAddressForm(pendingAddress)
        }
    }

    /**
     * selectedAddress is set only by showAddressList or onSelectionChanged. A tap before either
     * has run does nothing.
     */
    private fun onDefaultClick(): (View) -> Unit = {
      if (this::selectedAddress.isInitialized) {
        mPresenter.setDefaultAddress(selectedAddress, true)
      }
    }

    override fun showAddressList(addresses: List<Addresses>) {
        // Clearing first keeps repeated refreshes from appending duplicates.
        this.addresses.clear()
        addresses.forEach {
            this.addresses.add(it.copy())
            if(it.defaultBillingAddress==true){
                // If more than one entry is flagged, the last flagged one wins. If none is
                // flagged, selectedAddress stays uninitialized and the save button does nothing
                // until a row is selected.
                selectedAddress = it.copy()
            }
        }
        binding.postalCodeContainer.visibility = View.GONE
        binding.addressesList.visibility = View.VISIBLE
        binding.noAddressContainer.visibility = View.GONE
        // Every show method connects the add button's top to whichever container it made visible.
        // A new connect on the same side replaces the earlier anchor.
        val vs = binding.scrollContainer
        val constraintSet = ConstraintSet()
        constraintSet.clone(vs)
        constraintSet.connect(
            R.id.add_address_button, ConstraintSet.TOP, R.id.addresses_list, ConstraintSet.BOTTOM, 15
        )
        constraintSet.applyTo(vs)

        // A fresh layout manager is created on every refresh because the adapter is rebuilt each
        // time too.
        binding.addressesList.layoutManager = LinearLayoutManager(activity)

        if (billing) {
            // The billing adapter is given this.addresses, the same list onSelectionChanged later
            // edits by position.
            billingAdapter = BillingAddressAdapter(requireContext(), this.addresses, this)
            binding.addressesList.adapter = billingAdapter
            AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),AnalyticsScreen.MY_DATA_BILLING_EDIT_ADDRESS)
        } else {
            adapter = AddressesAdapter(requireContext(), addresses, this)
            binding.addressesList.adapter = adapter
        }
    }


    override fun onAddressEdit(address: Addresses) {
        handleEvent(AnalyticsScreen.MY_DATA_ADDRESSES_MODIFY)
        (activity as MyAccountDataActivity).openAddressForm(address)
    }

    /**
     * This calls setDefaultAddress with false rather than deleteAddress. Removal by position goes
     * through onAddressSelected.
     */
    override fun onAddressDelete(address: Addresses) {
        mPresenter.setDefaultAddress(address, false)
    }

    /**
     * Example: checking row 2 while row 0 was checked sets row 2's flag, points selectedAddress at
     * that same entry (not a copy) and clears row 0. The adapter is then rebuilt so the rows
     * redraw. If both positions are equal, the flag ends up false, because clearing runs after
     * setting.
     */
    override fun onSelectionChanged(selectedPosition: Int, lastCheckedPosition: Int) {
        // Only applies once the billing list has been shown
        if (this::billingAdapter.isInitialized) {
            addresses[selectedPosition].defaultBillingAddress = true
            selectedAddress = addresses[selectedPosition]
            addresses[lastCheckedPosition].defaultBillingAddress = false
            billingAdapter = BillingAddressAdapter(requireContext(), addresses, this)
            binding.addressesList.adapter = billingAdapter
        }
    }

    override fun showEmptyAddresses() {
        binding.noAddressContainer.visibility = View.VISIBLE
        binding.postalCodeContainer.visibility = View.GONE
        binding.addressesList.visibility = View.GONE
        val vs = binding.scrollContainer
        val constraintSet = ConstraintSet()
        constraintSet.clone(vs)
        // Same re-anchoring as in showAddressList, but with a margin of 20 below the empty-state
        // container.
        constraintSet.connect(
            R.id.add_address_button, ConstraintSet.TOP, R.id.no_address_container, ConstraintSet.BOTTOM, 20
        )
        constraintSet.applyTo(vs)
    }

    override fun onAddressSelected(position: Int) {
        // The presenter deletes by the row position only after the dialog is confirmed, and the
        // delete event is tracked only then.
        val d = DialogFactory.create(requireContext(), object : ConfirmListener {
            override fun onConfirm() {
                mPresenter.deleteAddress(position)
                handleEvent(AnalyticsScreen.MY_DATA_ADDRESSES_DELETE)
            }
        })
        d.show()
    }

    override fun showAddressDetail(address: Addresses) {
        // Kept so that a tap on the postal code container opens the form with this address.
        pendingAddress = address
        binding.postalCodeContainer.visibility = View.VISIBLE
        binding.addressesList.visibility = View.GONE
        binding.noAddressContainer.visibility = View.GONE
        binding.postalCode.setText(address.postalCode)
        val vs = binding.scrollContainer
        val constraintSet = ConstraintSet()
        constraintSet.clone(vs)
        constraintSet.connect(
            R.id.add_address_button, ConstraintSet.TOP, R.id.postal_code_container, ConstraintSet.BOTTOM, 15
        )
        constraintSet.applyTo(vs)
    }

    /**
     * Once the presenter reports the billing address saved, the fragment leaves through the
     * activity's back handling.
     */
    override fun onBillingAddressUpdated() {
        (activity as MyAccountDataActivity).onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before setupTitle, setupListeners and any presenter callback
        // touch it.
        binding = FragmentMyAccountAddressesBinding.inflate(layoutInflater)
        setupTitle()
        handleEvent(AnalyticsScreen.MY_DATA_NOTEBOOK_ADDRESS)
        // The view is attached before refreshAddresses so that the presenter's show callbacks have
        // a target.
        mPresenter.attachView(this)
        mPresenter.refreshAddresses()
        setupListeners()
        preventScreenCapture()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }
}
