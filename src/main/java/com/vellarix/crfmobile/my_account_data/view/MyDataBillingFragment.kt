/*
 * Shows the customer's billing data and the actions to edit it. onCreateView inflates the binding,
 * sets the toolbar title and sends a screen event. It then registers this fragment with the
 * presenter as both view and callback and asks it to load billing data; the results come back
 * through the DocumentActionListener methods, which write into the binding. onAddressChosen builds
 * the street, block/stair, floor/door, city, phone and urbanization rows, hiding each row whose
 * source fields are empty. The buttons hand control to the hosting MyAccountDataActivity.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account2.DocumentActionListener
import analytics2.AnalyticsTracker
import analytics3.AnalyticsScreen
import app.binding2.MyAccountBillingAddressBinding
import app.myaccount.BillingDataPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyDataBillingFragment : HiltAccountDataFragmentD(), DocumentActionListener {
    @Inject
    lateinit var presenter: BillingDataPresenter

    /**
     * Assigned in onCreateView; every callback below writes into it, so none may run before the
     * view is created.
     */
    lateinit var binding : MyAccountBillingAddressBinding

    override fun onDocTypeChosen(docType: String) {
        binding.docNumberTitle.text = docType
    }

    @SuppressLint("SetTextI18n")
    override fun onAddressChosen(address: Addresses) {
        binding.addressInfoContainer.visibility = View.VISIBLE

        // Block and stair share one row. For example, block "A" with stair "2" gives "<block
        // label>: A, <stair label>: 2", and stair alone gives "<stair label>: 2".
        var block = ""

        if (address.block.isNotEmpty())
            block = "${requireContext().getString(R.string.my_data_direction_block)}: ${address.block}"

        if (address.stair.isNotEmpty()) {
            block = if (block.isEmpty())
                            "${requireContext().getString(R.string.my_data_direction_stair)}: ${address.stair}"
                        else
                            "$block, ${requireContext().getString(R.string.my_data_direction_stair)}: ${address.stair}"
        }

        val phone = "${requireContext().getString(R.string.user_data_phone_label)}: ${address.contactPhone}"

        binding.billingAddress.text = "${address.streetType} ${address.streetName}"

        // Appends to the text already set, so "Calle Mayor" with number "5" becomes "Calle Mayor,
        // 5".
        if (address.streetNumber.isNotEmpty())
            binding.billingAddress.text = "${binding.billingAddress.text}, ${address.streetNumber}"

        if (block.isEmpty())
            binding.billingBlock.visibility = View.GONE
        else
            binding.billingBlock.text = block

        // For example, floor "3" with door "b" gives "3 B", and door "b" alone gives "B". When
        // both are empty the row is hidden.
        if (address.floor.isEmpty() && address.door.isEmpty())
            binding.floor.visibility = View.GONE
        else if (address.floor.isEmpty())
            binding.floor.text = address.door.uppercase()
        else
            binding.floor.text = "${address.floor} ${address.door.uppercase()}"


        binding.billingCity.text = "${address.postalCode} ${address.city.uppercase()}"

        // The phone label text is built above even when unused; the row shows only when a contact
        // phone exists.
        when (address.contactPhone.isEmpty()) {
            true -> binding.billingPhone.visibility = View.GONE
            false -> binding.billingPhone.text = phone
        }

        if (address.urbanization.isEmpty())
            binding.urbanization.visibility = View.GONE
        else
            binding.urbanization.text = address.urbanization
    }

    override fun onDocumentSaved() {
        binding.noAddressContainer.visibility = View.VISIBLE
    }

    override fun onDocNumberChanged(docNumber: String) {
       binding.docNumber.text = docNumber
    }

    override fun onNameChanged(name: String) {
        binding.billingName.text = name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MyAccountBillingAddressBinding.inflate(layoutInflater)

        (activity as MyAccountDataActivity).setToolbarTitle(getString(R.string.my_data_billing_data))

        // Sent each time the view is created, not only on the first visit.
        navigateTo(AnalyticsScreen.MY_DATA_BILLING)

        // The view and callback must be registered before loadBillingData, so that its results
        // reach this fragment.
        presenter.attachView(this)
        presenter.callback = this
        presenter.loadBillingData()

        setupListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ensureContext()
    }

    /**
     * Only the three billing screens are reported, and every other screen value is ignored.
     */
    private fun navigateTo(event: AnalyticsScreen) {
        when(event) {
            AnalyticsScreen.MY_DATA_BILLING             -> AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), event)
            AnalyticsScreen.MY_DATA_BILLING_USER_DATA   -> AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), event)
            AnalyticsScreen.MY_DATA_BILLING_EDIT_ADDRESS-> AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), event)
            else -> {}
        }
    }

    fun setupListeners() {
        binding.editInfo.setOnClickListener {
            // Passes the billing data the presenter currently holds to the edit screen.
            navigateTo(AnalyticsScreen.MY_DATA_BILLING_USER_DATA)
            (activity as MyAccountDataActivity).openEditBillingAddress(presenter.mDefaultBillingData)
        }

        // Edit mode is switched on before the address form opens with a null argument.
        binding.addAddressButton.setOnClickListener {
            (activity as MyAccountDataActivity).setEditMode(true)
            (activity as MyAccountDataActivity).openAddressForm(null)
        }

        binding.editBillingAddress.setOnClickListener {
            (activity as MyAccountDataActivity).showHelp()
        }
    }
}
