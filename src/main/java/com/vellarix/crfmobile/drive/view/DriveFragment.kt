/*
 * Lets the user choose between drive pickup at a sale point and home delivery to one of their
 * saved addresses. It attaches itself to DrivePickupPresenter, wires the click, text and tab
 * listeners, and then asks the presenter for the fulfillment type and prices. The presenter
 * answers through the View methods, which fill the recycler lists using the nested adapters. Two
 * expandable panels are tracked by the expanded flags, and drivePending records which panel was
 * opened last. On confirm, that flag is written to PreferenceStore before the presenter's
 * submitSelection runs.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.setGone
import app.coupon2.setMarginsDp
import app.coupon2.show
import app.coupon2.toggleWithAnimations
import app.drive.adapters.BaseViewHolderAdapter
import app.drive.adapters.ClickableAddressAdapter
import app.drive.adapters.RalriVioAdapter
import app.prefs2.PreferenceStore
import analytics2.AnalyticsTracker
import analytics3.BuyEvent
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.InfoPrice
import com.vellarix.crfmobile.model.drive.RalriVioAux
import drive.DrivePickupPresenter
import app.binding2.FragmentDriveBinding

class DriveFragment : DriveFragmentBase(), DrivePickupPresenter.View {
    /**
     * Must be assigned before onCreateView runs, because onCreateView uses it straight away to
     * attach the view.
     */
    lateinit var presenter: DrivePickupPresenter
    lateinit var binding: FragmentDriveBinding
    /**
     * Both setup methods reassign this field, so once onCreateView returns it holds the divider
     * shared by the two cost lists.
     */
    lateinit var decorator: DividerItemDecoration


    private val args: DriveFragmentArgs by navArgs()

    /**
     * Assigned only when the presenter calls showCustomerAddresses; showAddresses checks
     * isInitialized before using it.
     */
    private lateinit var shippingAddressDeliveryAdapter: ClickableAddressAdapter<Addresses>
    /**
     * Assigned only when the presenter calls showSalePoints; refreshSalePoints checks
     * isInitialized before using it.
     */
    private lateinit var shippingDriveAdapter: RalriVioAdapter<RalriVioAux>

    /**
     * The two expanded flags follow what the panels show and flip on every toggle, whether it
     * comes from a header, an arrow or the presenter.
     */
    private var driveExpanded = false
    private var deliveryExpanded = false
    /**
     * Set to true when the drive panel opens and false when the delivery panel opens; closing a
     * panel leaves it unchanged, so it reflects the last panel opened.
     */
    private var drivePending = false

    /**
     * Only a postal code search assigns this, and the tab listener checks isInitialized before
     * reusing it.
     */
    private lateinit var postalCode: String
    /**
     * Holds the navigation type argument, or stays empty when there is none; onConfirmClick
     * compares it with "drive" to choose the analytics event.
     */
    private var source: String = ""
    /**
     * True while tab 0 is selected, which lets the tab listener reload sale points only when the
     * tab actually changes.
     */
    private var addressTab = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentDriveBinding.inflate(layoutInflater)

        // The view is attached before the presenter calls further down in this method are made.
        presenter.attachView(this, lifecycle)
        // Besides the title and back handling, this disables the confirm button until a choice is
        // made.
        setupToolbar()
        bindListeners()
        setupDeliveryDecorations()
        setupDriveDecorations()

        // The fulfillment type is optional: when present it is sent to the presenter and kept in
        // source, and otherwise source stays empty.
        args.type?.let {
            presenter.selectFulfillmentType(it)
            source = it
        }
        presenter.unsubscribeFromCustomer()
        presenter.publishPrices()

        return binding.root
    }

    private fun bindListeners() {

        binding.textDrive.setOnClickListener(::onDriveHeaderClick)
        binding.imageArrowDrive.setOnClickListener(::onDriveArrowClick)
        binding.textDelivery.setOnClickListener(::onDeliveryHeaderClick)
        binding.imageArrowDelivery.setOnClickListener(::onDeliveryArrowClick)
        binding.shopListTextButton.setOnClickListener(::onFindStoreClick)
        binding.textAddAddress.setOnClickListener(::onAddAddressClick)
        binding.buttonConfirm.setOnClickListener(::onConfirmClick)
        binding.postalCodeSearchButton.setOnClickListener(::onPostalCodeSearch)
        binding.postalCodeEt.setOnFocusChangeListener(::onPostalCodeFocusChange)
        binding.postalCodeEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Search is enabled only at exactly five characters. For example, "1234" and
                // "123456" leave it disabled, while "12345" enables it. A blank field, which
                // includes whitespace only, also hides the error text.
                when {
                    s.isBlank() -> {
                        binding.shopListTextError.setGone()
                        binding.postalCodeSearchButton.isEnabled = false
                    }

                    s.length == 5 -> binding.postalCodeSearchButton.isEnabled = true
                    else -> binding.postalCodeSearchButton.isEnabled = false
                }
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // postalCode is a lateinit that is only assigned by a postal code search.
                // Switching tabs before a search only records the selected tab.
                when (tab.position) {
                    // Going back to tab 0 from the other tab reloads the last searched code with
                    // no second argument.
                    0 -> {
                        if (!addressTab && ::postalCode.isInitialized)
                            presenter.loadSalePoints(postalCode)
                        addressTab = true
                    }
                    else -> {
                        // Moving off tab 0 reloads the same code with "date". Reselecting the
                        // current tab goes through onTabReselected, which does nothing.
                        if (addressTab && ::postalCode.isInitialized)
                            presenter.loadSalePoints(postalCode, "date")
                        addressTab = false
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Each result builds a new adapter over the new list, so selection flags on earlier items do
     * not carry over.
     */
    override fun showSalePoints(salePointsResponse: List<RalriVioAux>) {
        shippingDriveAdapter = createRalriVioAdapter(salePointsResponse)
        binding.recyclerDriveTimeAvailability.adapter = shippingDriveAdapter
        binding.recyclerDriveTimeAvailability.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerDriveTimeAvailability.show()
        binding.optionText.show()
        binding.optionLayout.show()
    }

    /**
     * Marks the postal code field red and hides the list and option views that showSalePoints made
     * visible.
     */
    override fun showNoSalePoints() {
        binding.postalCodeEt.setBackgroundResource(R.drawable.border_red)
        binding.shopListTextError.show()
        binding.recyclerDriveTimeAvailability.setGone()
        binding.optionText.setGone()
        binding.optionLayout.setGone()
    }

    /**
     * Collapses the drive panel if it is open, then redraws the existing sale point adapter, if
     * one exists, from its own list.
     */
    override fun refreshSalePoints(drivePoints: List<RalriVioAux>) {
        if (driveExpanded) {
            toggleDrivePanel()
        }
        if (::shippingDriveAdapter.isInitialized) {
            shippingDriveAdapter.notifyDataSetChanged()
        }
    }

    override fun showRalriVioTimeSlots(ralriVioAux: RalriVioAux) {
        shippingDriveAdapter.hideOtherDays(ralriVioAux)
    }

    /**
     * Works like refreshSalePoints, but for the delivery panel and the address adapter.
     */
    override fun showAddresses(addresses: List<Addresses>) {

        if (deliveryExpanded) {
            toggleDeliveryPanel()
        }
        if (::shippingAddressDeliveryAdapter.isInitialized) {
            shippingAddressDeliveryAdapter.notifyDataSetChanged()
        }
    }

    override fun showNoAddresses() {
        // Only changes the margins of the add-address label when there are no addresses.
        binding.textAddAddress.setMarginsDp(16f, 16f, 16f, 0f)
    }

    override fun showDrivePrices(infoPrices: List<InfoPrice>) {
        binding.recyclerDriveCosts.adapter = createInfoPriceAdapter(infoPrices)
        binding.recyclerDriveCosts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) // set LayoutManager to RecyclerView
    }

    override fun showDeliveryPrices(infoPrices: List<InfoPrice>) {
        binding.recyclerDeliveryCosts.adapter = createInfoPriceAdapter(infoPrices)
        binding.recyclerDeliveryCosts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) // set LayoutManager to RecyclerView
    }


    override fun showCustomerAddresses(addresses: List<Addresses>) {
        shippingAddressDeliveryAdapter = createShippingAddressAdapter(addresses)
        binding.recyclerShippingAddressDelivery.adapter = shippingAddressDeliveryAdapter
        binding.recyclerShippingAddressDelivery.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) // set LayoutManager to RecyclerView
        binding.recyclerShippingAddressDelivery.show()
    }

    override fun showAddressUpdate(address: Addresses) {
        shippingAddressDeliveryAdapter.refreshAddress(address)
    }

    override fun setContinueEnabled(enable: Boolean) {
        binding.buttonConfirm.isEnabled = enable
    }

    /**
     * Opens or closes the drive panel, depending on driveExpanded, exactly like a header tap.
     */
    override fun showDriveMode() {
        toggleDrivePanel()
    }

    override fun showDeliveryMode() {
        toggleDeliveryPanel()
    }

    /**
     * Passes the chosen store name and address, either of which may be null, to the result screen.
     */
    override fun showStoreSelected(storeName: String?, address: Addresses?) {
        findNavController().navigate(DriveFragmentDirections.toDriveResultFragment(storeName, address))
    }

    private fun setupDeliveryDecorations() {
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_shipping_address_delivery)?.let {
            decorator.setDrawable(it)
        }
        binding.recyclerShippingAddressDelivery.addItemDecoration(decorator)
    }

    /**
     * A single decorator instance draws the dividers in both cost lists.
     */
    private fun setupDriveDecorations() {
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_home_coupon)?.let {
            decorator.setDrawable(it)
        }
        binding.recyclerDeliveryCosts.addItemDecoration(decorator)
        binding.recyclerDriveCosts.addItemDecoration(decorator)
    }

    /**
     * Back press finishes the whole hosting DriveActivity rather than popping the navigation
     * stack. The callback is bound to viewLifecycleOwner.
     */
    private fun setupToolbar() {
        (activity as DriveActivity).setToolbarTitle(getString(R.string.drive_title))
        (activity as DriveActivity).onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as DriveActivity).finish()
                }
            },
        )
        setContinueEnabled(false)
    }

    private fun onDeliveryHeaderClick(v: View) {
        toggleDeliveryPanel()
    }

    private fun onDeliveryArrowClick(v: View) {
        toggleDeliveryPanel()
    }

    private fun onDriveHeaderClick(v: View) {
        toggleDrivePanel()
    }

    private fun onDriveArrowClick(v: View) {
        toggleDrivePanel()
    }

    private fun onAddAddressClick(v: View) {
        findNavController().navigate(DriveFragmentDirections.toAddAddressFragment())
    }

    private fun onFindStoreClick(v: View) {
        findNavController().navigate(DriveFragmentDirections.toDriveShopListFragment())
    }

    /**
     * The analytics event is chosen by the navigation type, not by the panel that is open. The
     * stored drive-or-address choice comes from drivePending, and submitSelection runs after both
     * preferences are written.
     */
    private fun onConfirmClick(v: View) {
        activity?.let {
            if (source == "drive")
                AnalyticsTracker.sendBusinessUnitEvent(it,BuyEvent.BUYDELIVERYDRIVECONFIRMATION)
            else
                AnalyticsTracker.sendBusinessUnitEvent(it,BuyEvent.BUYDELIVERYCONFIRMATION)
        }

        PreferenceStore.apply {
            setAddressOrDriveSelect(drivePending)
            setSaveAddressOrDrive(true)
        }
        presenter.submitSelection()
    }

    /**
     * Resets the field's background and the error text from an earlier empty result, and stores
     * the code so that later tab switches can reload with it.
     */
    private fun onPostalCodeSearch(v: View) {
        binding.postalCodeEt.setBackgroundResource(R.drawable.login_edittext_background)
        binding.viewDrive.setGone()
        postalCode = binding.postalCodeEt.text.toString()
        presenter.loadSalePoints(postalCode)
        binding.shopListTextError.setGone()
        binding.viewDrive.show()
        hideKeyboard(requireView())
    }

    /**
     * Gives the field a blue border while it has focus and the default background otherwise.
     */
    private fun onPostalCodeFocusChange(v: View, hasFocus: Boolean) {
        when (hasFocus) {
            true -> binding.postalCodeEt.setBackgroundResource(R.drawable.border_blue_button_1dp)
            else -> binding.postalCodeEt.setBackgroundResource(R.drawable.login_edittext_background)
        }
    }

    /**
     * fillAfter keeps the arrow in its rotated position after the animation ends. Opening this
     * panel sets drivePending to false, and the flag flips only after toggleWithAnimations has
     * run.
     */
    private fun toggleDeliveryPanel() {
        val rotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow)
        val rotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow_reverse)
        val slowDown = AnimationUtils.loadAnimation(context, R.anim.slow_down)
        val slowUp = AnimationUtils.loadAnimation(context, R.anim.slow_up)
        rotateDown.fillAfter = true
        rotateUp.fillAfter = true
        if (deliveryExpanded) {
            binding.imageArrowDelivery.startAnimation(rotateUp)
        } else {
            drivePending = false
            binding.imageArrowDelivery.startAnimation(rotateDown)
        }
        binding.viewDelivery.toggleWithAnimations(slowDown, slowUp)
        deliveryExpanded = deliveryExpanded.not()
    }

    /**
     * Mirrors toggleDeliveryPanel for the drive views, except that opening sets drivePending to
     * true.
     */
    private fun toggleDrivePanel() {
        val rotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow)
        val rotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow_reverse)
        val slowDown = AnimationUtils.loadAnimation(context, R.anim.slow_down)
        val slowUp = AnimationUtils.loadAnimation(context, R.anim.slow_up)
        rotateDown.fillAfter = true
        rotateUp.fillAfter = true
        if (driveExpanded) {
            binding.imageArrowDrive.startAnimation(rotateUp)
        } else {
            drivePending = true
            binding.imageArrowDrive.startAnimation(rotateDown)
        }
        binding.viewDrive.toggleWithAnimations(slowDown, slowUp)
        driveExpanded = driveExpanded.not()
    }

    private fun createInfoPriceAdapter(list: List<InfoPrice>) = InfoPriceAdapter(list)

    /**
     * The click handler captures this exact list, so onAddressClicked can check and update every
     * address that this adapter shows.
     */
    private fun createShippingAddressAdapter(list: List<Addresses>): ShippingAddressDeliveryAdapter = run {
        ShippingAddressDeliveryAdapter(list) { address -> onAddressClicked(address, list) }
    }

    /**
     * The first callback selects a sale point and the second asks the presenter for its time
     * slots.
     */
    private fun createRalriVioAdapter(list: List<RalriVioAux>) = DriveRalriVioAdapter(
        list,
        { onRalriVioSelected(it, list) },
        { onRalriVioClicked(it) },
    )

    private fun onRalriVioClicked(it: RalriVioAux) {
        presenter.loadTimeSlotsFor(it)
    }

    /**
     * Keeps a single selection: every item's flag is cleared, the tapped item is flagged, the list
     * is redrawn and confirm is enabled.
     */
    private fun onRalriVioSelected(it: RalriVioAux, list: List<RalriVioAux>) {
        presenter.selectRalriVio(it)
        list.forEach { p -> p.selected = false }
        it.selected = true
        shippingDriveAdapter.notifyDataSetChanged()
        binding.buttonConfirm.isEnabled = true
    }

    /**
     * The address list uses the same captured list as its adapter, so changing flags here changes
     * what the list shows.
     */
    private fun onAddressClicked(address: Addresses, list: List<Addresses>) {

        // Ignore clicks while an address is still being updated
        if (list.any { it.loading }) {
            return
        }
        // Any address tap clears the sale point choice, even a tap on the address that is already
        // selected.
        presenter.clearRalriVioSelection()

        if (!address.selected) {
            list.find { it.loading }?.loading = true
            // Clears the previous selection so that only one address is flagged.
            list.find { it.selected }?.selected = false
            // Because of the two checks above, both flags go from false to true here. While
            // loading stays true, the guard at the top of this method ignores any further taps.
            address.apply {
                selected = selected.not()
                loading = loading.not()
            }

            binding.recyclerShippingAddressDelivery.adapter?.notifyDataSetChanged()
            presenter.selectAddress(address)
        }
    }

    /**
     * Price rows use a single layout for every position.
     */
    private class InfoPriceAdapter(list: List<InfoPrice>) : BaseViewHolderAdapter<InfoPrice>(list) {

        override fun resolveItemType(position: Int, obj: InfoPrice) = R.layout.item_info_price
        override fun createViewHolder(view: View, viewType: Int) = BaseViewHolderAdapter.ViewHolderFactory.create(view)
    }

    /**
     * Address rows use one layout and pass each tap to the onClick handler given to the
     * constructor.
     */
    private class ShippingAddressDeliveryAdapter(

        list: List<Addresses>,
        onClick: (address: Addresses) -> Unit,

    ) : ClickableAddressAdapter<Addresses>(list, onClick) {

        override fun resolveItemType(position: Int, obj: Addresses) = R.layout.item_shipping_address_delivery
        override fun createViewHolder(view: View, viewType: Int) = ClickableAddressAdapter.ViewHolderFactory.create(view)
    }

    /**
     * Sale point rows use one layout. One callback handles selection and the other handles loading
     * days.
     */
    private class DriveRalriVioAdapter(
        list: List<RalriVioAux>,
        onSelectClick: (it: RalriVioAux) -> Unit,
        onLoadDaysClick: (it: RalriVioAux) -> Unit,

    ) : RalriVioAdapter<RalriVioAux>(list, onSelectClick, onLoadDaysClick) {

        override fun resolveItemType(position: Int, obj: RalriVioAux) = R.layout.item_drive_recycler_postal_code
        override fun createViewHolder(view: View, viewType: Int) = RalriVioAdapter.Factory.create(view)
    }
}
