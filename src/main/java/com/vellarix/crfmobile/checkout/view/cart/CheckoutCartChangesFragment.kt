/*
 * Shows the checkout screen that lists cart changes as removed products, changed units and changed
 * prices, and lets the user accept them or go back. In onCreateView the binding is inflated and
 * the fragment is attached to the presenter. The serialized CartChanges and the address arguments
 * are then read, and the changes are passed to the presenter. The overridden show methods each
 * fill one list and make it visible. Accepting posts a result to the activity's fragment manager,
 * using the address fields stored by readArguments, and then navigates up.
 */
package com.vellarix.crfmobile.checkout.view.cart

import app.checkout.ui.BaseListAdapter
import app.checkout.ui.CartPriceAdapter
import app.checkout.ui.BaseListAdapter2 as CartUnitsAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout4.CheckoutCartChangesBaseFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressDeliveryFragment.AddressType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.checkout.CartChanges
import com.vellarix.crfmobile.model.checkout.CartItemPriceUpdated
import com.vellarix.crfmobile.model.checkout.CartItemUnitsUpdated
import com.vellarix.crfmobile.model.drive.RalriVio
import app.binding2.FragmentCheckoutCartChangesBinding
import app.coupon2.show
import javax.inject.Inject
import app.checkout3.CartChangesPresenter

class CheckoutCartChangesFragment : CheckoutCartChangesBaseFragment(), CartChangesPresenter.CartChangesView {

    @Inject
    lateinit var presenter : CartChangesPresenter

    lateinit var binding: FragmentCheckoutCartChangesBinding
    /**
     * Each setup method reassigns this field, so it ends up holding only the last decoration
     * created. Each list still keeps its own decoration instance.
     */
    lateinit var decorator : DividerItemDecoration
    private var changedAddress : Addresses? = null
    private var changedRalriVio : RalriVio? = null
    private var addressType : AddressType? = null

    /**
     * A User type posts the address result. Any other value, including a null type left by
     * unrecognized arguments, posts the RalriVio result. In that case changedRalriVio may still be
     * null. "changesAccordance" is always true here.
     */
    private fun acceptChanges() {
        if (addressType == AddressType.User) {
            // The result goes to the activity's fragment manager, so the listener must be
            // registered there and not on a child or parent fragment manager.
            requireActivity().supportFragmentManager.setFragmentResult(
                "cartAddressChangesAccept",
                bundleOf(Pair("changesAccordance",true), Pair("changesAddress", changedAddress))
            )
        } else  {
            requireActivity().supportFragmentManager.setFragmentResult(
                "cartRalrivioChangesAccept",
                bundleOf(Pair("changesAccordance",true), Pair("changesRalriVio", changedRalriVio))
            )
        }
        // Navigating up happens after the result is set, so the previous destination finds the
        // result when it becomes active again.
        findNavController().navigateUp()
    }

    private fun createRemovedAdapter(list: List<String>): BaseListAdapter<String> = RemovedProductsAdapter(list)

    private fun createUnitsAdapter(list: List<CartItemUnitsUpdated>): CartUnitsAdapter<CartItemUnitsUpdated> = UnitsUpdatedAdapter(list)

    private fun createPriceAdapter(list: List<CartItemPriceUpdated>): CartPriceAdapter<CartItemPriceUpdated> = PriceUpdatedAdapter(list)

    /**
     * Only the field that matches the type is filled. The else branch leaves addressType,
     * changedAddress and changedRalriVio all null.
     */
    private fun readArguments(arguments: Bundle?) {
        // The typed getParcelable overload only exists from API 33 on
        val type = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("addressType", AddressType::class.java)
        } else {
            // The safe cast turns a parcelable of any other type into null, which falls into the
            // else branch below.
            arguments?.getParcelable<Parcelable>("addressType") as? AddressType
        }
        when (type) {
            AddressType.User -> {
                addressType = AddressType.User
                // The cast accepts a missing key as null but throws ClassCastException if the
                // stored value is not Addresses.
                changedAddress = arguments?.getSerializable("changesAddress") as Addresses?
            }
            AddressType.Drive -> {
                addressType = AddressType.Drive
                changedRalriVio = arguments?.getSerializable("changesRalriVio") as RalriVio?
            }
            else -> {}
        }
    }

    private fun setupClickListeners() {
        binding.acceptButton.setOnClickListener {
            acceptChanges()
        }

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * If the drawable lookup returns null, the decoration keeps its default divider.
     */
    private fun setupPriceRecycler() {
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)?.run {
                setDrawable(this)
            }
        }
        binding.priceUpdatedList.addItemDecoration(decorator)
    }

    private fun setupRemovedRecycler() {
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)?.run {
                setDrawable(this)
            }
        }
        binding.removedList.addItemDecoration(decorator)

    }

    private fun setupUnitsRecycler() {
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)?.run {
                setDrawable(this)
            }
        }
        binding.unitsUpdatedList.addItemDecoration(decorator)
    }

    /**
     * The list is given a vertical, non-reversed linear layout. Its header and list become visible
     * only after this call.
     */
    override fun showRemovedItems(removed: List<String>) {
        binding.removedList.adapter = createRemovedAdapter(removed)
        binding.removedList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The count is passed to the string as text. For example, three removed names supply "3".
        // Because context is read with safe calls, a detached fragment leaves the text null.
        binding.removedText.text = context?.resources?.getString(R.string.checkout_cart_changes_title_removed, removed.size.toString())
        binding.removedText.show()
        binding.removedList.show()
    }

    override fun showUnitsUpdated(unitsUpdated: List<CartItemUnitsUpdated>) {
        binding.unitsUpdatedList.adapter = createUnitsAdapter(unitsUpdated)
        binding.unitsUpdatedList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Unlike the removed section, this header gets no item count.
        binding.unitsUpdatedText.show()
        binding.unitsUpdatedList.show()
    }

    override fun showPriceUpdated(pricesUpdated: List<CartItemPriceUpdated>) {
        binding.priceUpdatedList.adapter = createPriceAdapter(pricesUpdated)
        binding.priceUpdatedList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.priceUpdatedText.show()
        binding.priceUpdatedList.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated from the fragment's own layoutInflater without a container, so
        // attaching the view is left to the fragment manager.
        binding = FragmentCheckoutCartChangesBinding.inflate(layoutInflater)
        presenter.attachView(this)

        // This is a non-null cast, so a missing or differently typed "cartChanges" argument throws
        // before the presenter is used.
        val changes = arguments?.getSerializable("cartChanges") as CartChanges
        readArguments(arguments)
        // The view is already attached and the binding already exists at this point, so any show
        // callback has views to fill.
        presenter.handleCartChanges(changes)

        setupClickListeners()
        // The dividers are added after handleCartChanges, so they apply to lists whose adapters
        // may already be set.
        setupPriceRecycler()
        setupUnitsRecycler()
        setupRemovedRecycler()
        return binding.root
    }

    companion object

    /**
     * Every item resolves to one layout, so each of these adapters has a single view type.
     */
    private class RemovedProductsAdapter(list: List<String>): BaseListAdapter<String>(list) {
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return BaseListAdapter.ViewHolderFactory.createViewHolder(view)
        }

        override fun resolveItemType(position: Int, item: String): Int = R.layout.item_removed_product_cart_checkout
    }

    private class UnitsUpdatedAdapter(list: List<CartItemUnitsUpdated>): CartUnitsAdapter<CartItemUnitsUpdated>(list) {
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            // The view holder comes from the base adapter's factory. The subclass adds no binding
            // logic of its own.
            return CartUnitsAdapter.BaseViewHolderFactory.createViewHolder(view)
        }

        override fun resolveItemType(position: Int, item: CartItemUnitsUpdated): Int = R.layout.item_units_updated_product_cart_checkout
    }

    private class PriceUpdatedAdapter(list: List<CartItemPriceUpdated>): CartPriceAdapter<CartItemPriceUpdated>(list) {
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            // Price rows use the price adapter's factory, which differs from the factory used by
            // the other two adapters.
            return CartPriceAdapter.CartPriceFactory.create(view)
        }

        override fun resolveItemType(position: Int, item: CartItemPriceUpdated): Int = R.layout.item_price_updated_product_cart_checkout
    }
}
