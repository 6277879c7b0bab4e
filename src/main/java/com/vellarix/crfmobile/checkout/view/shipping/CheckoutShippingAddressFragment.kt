/*
 * Lists the user's saved addresses during checkout, tracks which one is picked, and passes the
 * choice to the presenter. The presenter answers with either showNoChanges, which moves on to the
 * delivery screen with that address, or showCartChanges, which opens a cart-changes screen. The
 * first and the current selection are kept in initialAddress and selectedAddress, and both the
 * adapter callbacks and showAddresses update them through markAddressSelected. The outcome of the
 * cart-changes screen comes back as a fragment result under "cartAddressChangesAccept". The
 * presenter must be assigned before onCreateView, which attaches it.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ShippingAddressBinding
import app.checkout.shipping.AddressFragmentBase
import app.checkout.ui.BaseAddressAdapter
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import checkout.presenter.CartAddressPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.CartChanges

class CheckoutShippingAddressFragment : AddressFragmentBase(),
    CartAddressPresenter.CartAddressView {
    lateinit var binding: ShippingAddressBinding

    lateinit var presenter: CartAddressPresenter

    lateinit var adapter: BaseAddressAdapter<Addresses>
    /**
     * initialAddress is set once, on the first selection, and never reset here; selectedAddress
     * follows every selection and can also be replaced by the cart-changes result.
     */
    private var initialAddress: Addresses? = null
    private var selectedAddress: Addresses? = null


    // For home delivery the button stays disabled until an address other than the initial one is picked.
    private fun updateConfirmButton() {
        // If either field is null the button is enabled. The !! calls are reached only after both
        // null checks fail. For example, with initial A and selected A under HOME the result is
        // false; picking B makes it true.
        val enableButton = (initialAddress == null) || (selectedAddress == null) ||
                (activity as CheckoutSummaryActivity).run {
                    deliveryMode() != CheckoutSummaryActivity.DeliveryMode.HOME || initialAddress!!.id != selectedAddress!!.id
                }
        binding.buttonSaveAddress.isEnabled = enableButton
    }

    private fun markAddressSelected(addresses: List<Addresses>, newSelectedAddress: Addresses) {
        // Only one row is flagged at a time, so the old flag is cleared first. Re-picking an
        // already selected row leaves the list alone but still records it below.
        if (newSelectedAddress.selected.not()) {
            addresses.firstOrNull { it.selected }?.selected = false
            newSelectedAddress.selected = newSelectedAddress.selected.not()
            // The whole list is redrawn because two rows change state.
            adapter.notifyDataSetChanged()
        }

        if (initialAddress == null)
            initialAddress = newSelectedAddress
        selectedAddress = newSelectedAddress
    }

    private fun proceedIfHomeTimeslot() {
        val shouldProceedToTimeslot = (activity as CheckoutSummaryActivity).run {
            // When this screen was opened for timeslot selection with home delivery, the confirm
            // button is skipped and the flow continues with the preselected address. With no
            // selection, showNoChanges does nothing.
            selectionScreen() == CheckoutSummaryActivity.SelectionScreen.TIMESLOT_SELECTION && deliveryMode() == CheckoutSummaryActivity.DeliveryMode.HOME
        }
        if (shouldProceedToTimeslot) {
            showNoChanges()
        }
    }

    private fun setupListeners() {
        binding.run {
            addAddressInfo.setOnClickListener {
                navigateToAddressForm(Addresses())
            }

            buttonSaveAddress.setOnClickListener {
                // A tap with nothing selected is ignored.
                selectedAddress?.run { presenter.selectAddress(this) }
            }

            buttonCancelAddress.setOnClickListener {
                requireActivity().findNavController(R.id.navHostFragment).navigateUp()
            }
        }

        // The listener is registered on the activity's fragment manager so that results from the
        // cart-changes screen reach it. It is tied to the view lifecycle, so it is dropped when
        // the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "cartAddressChangesAccept",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                "cartAddressChangesAccept" -> {
                    with(bundle) {
                        val changesAccordance = getBoolean("changesAccordance")
                        (getSerializable(
                            "changesAddress"
                        ) as Addresses?)?.let {
                            // The returned address replaces the selection before showNoChanges
                            // reads it. If changesAccordance is false, the selection still changes
                            // but the user stays here.
                            selectedAddress = it
                        }
                        if (changesAccordance)
                            showNoChanges()
                    }
                }

                else -> {}
            }
        }
    }

    private fun createAdapter(addressList: List<Addresses>): BaseAddressAdapter<Addresses> {
        // Editing a row selects it and opens the form, tapping a row only selects it, and removal
        // is ignored.
        return AddressAdapter(
            addressList = addressList,
            onAddressEdit = { newSelectedAddress ->
                selectAndNavigate(addressList, newSelectedAddress)
            },
            onAddressSelected = { newSelectedAddress ->
                selectAndUpdateButton(addressList, newSelectedAddress)
            },
            onAddressRemoved = {}
        )
    }

    /**
     * An empty Addresses() opens the form for a new address; an existing one opens it for editing.
     */
    private fun navigateToAddressForm(address: Addresses) {
        requireActivity().run {
            findNavController(R.id.navHostFragment).navigate(
                R.id.action_global_checkoutShippingAddress,
                bundleOf("addresses" to address)
            )
        }
    }

    private fun selectAndNavigate(addresses: List<Addresses>, newSelectedAddress: Addresses) {
        markAddressSelected(addresses, newSelectedAddress)
        navigateToAddressForm(newSelectedAddress)
    }

    private fun selectAndUpdateButton(addresses: List<Addresses>, newSelectedAddress: Addresses) {
        markAddressSelected(addresses, newSelectedAddress)
        updateConfirmButton()
    }

    private fun preselectDefaultAddress() {
        (activity as CheckoutSummaryActivity).cart().run {
            // The id is null when the cart has no food part or no default shipping address.
            presenter.setDefaultAddressId(food?.getShippingDefaultAddress()?.id)
        }
    }

    override fun showAddresses(addressList: List<Addresses>, defaultAddress: Addresses?) {
        binding.recyclerAddress.run {
            layoutManager =
                LinearLayoutManager(
                    this@CheckoutShippingAddressFragment.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )

            // The field must be set before selectAndUpdateButton below, because
            // markAddressSelected calls adapter.notifyDataSetChanged on this lateinit property.
            this@CheckoutShippingAddressFragment.adapter = createAdapter(addressList)
            // Inside run, the bare name adapter is the RecyclerView's own property.
            adapter = this@CheckoutShippingAddressFragment.adapter
        }
        defaultAddress?.apply {
            selectAndUpdateButton(addressList, this)
        }
        proceedIfHomeTimeslot()
    }

    override fun showNoChanges() {
        try {
            selectedAddress?.run {
                findNavController().navigate(
                    R.id.action_checkoutShippingAddressFragment_to_checkoutShippingAddressDeliveryFragment,
                    bundleOf(
                        "address" to AddressInfoCheckout(
                            id = id,
                            postalCode = postalCode,
                            streetType = streetType,
                            streetName = streetName,
                            door = door,
                            floor = floor,
                            city = city,
                            number = streetNumber,
                            province = province
                        ),
                        "addressType" to CheckoutShippingAddressDeliveryFragment.AddressType.User
                    )
                )
            }
        } catch (e: IllegalArgumentException) {
            // Navigation throws IllegalArgumentException when the action is not valid from the
            // current destination, for example on a repeated call after leaving. The exception is
            // logged instead of crashing.
            logFragmentMessage(this@CheckoutShippingAddressFragment, e.message.toString())
        }
    }

    override fun showCartChanges(cartChanges: CartChanges) {
        val action =
            R.id.action_checkoutShippingDeliveryTypeFragment_to_checkoutCartChangesFragment
        // Passing selectedAddress as "changesAddress" lets the cart-changes screen hand it back in
        // the result read by the listener set up in setupListeners.
        val arguments = bundleOf(
            "cartChanges" to cartChanges,
            "changesAddress" to selectedAddress,
            "addressType" to CheckoutShippingAddressDeliveryFragment.AddressType.User
        )
        requireActivity().run {
            findNavController(R.id.navHostFragment).navigate(action, arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShippingAddressBinding.inflate(layoutInflater)

        // The presenter is attached before preselectDefaultAddress uses it.
        presenter.attachView(this)

        preselectDefaultAddress()
        setupListeners()

        return binding.root
    }

    class AddressAdapter(
        addressList: List<Addresses>,
        onAddressSelected: (Addresses) -> Unit,
        onAddressEdit: (Addresses) -> Unit,
        onAddressRemoved: (Addresses) -> Unit
    ) : BaseAddressAdapter<Addresses>(addressList, onAddressSelected, onAddressEdit, onAddressRemoved) {

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
            BaseAddressAdapter.AddressFactory.create(false, true, view)

        /**
         * Every row uses the same layout, so the view type does not depend on the position.
         */
        override fun resolveItemType(position: Int, item: Addresses): Int =
            R.layout.item_checkout_address
    }
}
