/*
 * Lets the user pick a delivery time slot for an address passed in the fragment arguments, either
 * a user address or a drive address. onCreateView hands that address to the presenter, which later
 * calls showTimeSlots with a main list of days and an optional extended list, each shown in its
 * own horizontal RecyclerView. The tab and page controls push the shared selectedPeriod and
 * selectedPage into both adapters. A slot click in one list clears the selection in the other,
 * updates the date labels and informs the presenter. The save button asks the presenter to
 * confirm, and onEmpty navigates by checkout entry point.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FragmentCheckoutShippingAddressDeliveryBinding
import app.checkout.shipping.AddressDeliveryFragmentBase
import app.checkout.ui.DayTimeSlotsAdapter as DayDeliveryAdapter
import app.checkout.ui.PagedDayAdapter
import app.coupon2.setGone
import app.coupon2.show
import checkout.presenter.DeliveryTimeSlotsPresenter
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.model.DriveAddress
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CheckoutShippingAddressDeliveryFragment : AddressDeliveryFragmentBase(),
    DeliveryTimeSlotsPresenter.DeliveryTimeSlotsView {

    /**
     * When true, showSlots leaves buttonsLayout hidden, so the slots are only previewed.
     */
    private var onlyPreview = false

    /**
     * Carried in the arguments under "addressType" so handleArguments knows whether "address"
     * holds an AddressInfoCheckout or a DriveAddress.
     */
    enum class AddressType : Parcelable {
        User, Drive;

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written, so the parcel form does not depend on the order of
         * the constants.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AddressType> {
                // valueOf throws on a name that matches no constant, and the !! throws if the
                // parcel held a null string.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<AddressType>(size)
            }
        }
    }

    /**
     * Period code sent to both adapters: tab 0 maps to "m" and any other tab to "t". It starts as
     * "m" to match the first tab.
     */
    private var selectedPeriod = "m"
    /**
     * Current page of the two-page day lists, either 1 or 2. The tab listener reuses it, so
     * switching period keeps the page.
     */
    private var selectedPage = 1

    /**
     * Shows the placeholder and hides the content. It runs before slots arrive and again when the
     * main list comes back empty.
     */
    private fun showLoadingState() {
        binding.loadingPlaceholderGroup.visibility = View.VISIBLE
        binding.buttonsLayout.visibility = View.GONE

        binding.titleText.visibility = View.GONE
        binding.daysLayout.visibility = View.GONE
        binding.extTimeSlotInfoLayout.visibility = View.GONE
    }

    lateinit var binding: FragmentCheckoutShippingAddressDeliveryBinding

    /**
     * Must be assigned before onCreateView calls attachView on it, since reading an unassigned
     * lateinit throws.
     */
    lateinit var presenter: DeliveryTimeSlotsPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckoutShippingAddressDeliveryBinding.inflate(layoutInflater)
        presenter.attachView(this)
        // Missing arguments and a missing key both give false, so by default the full screen with
        // buttons is shown.
        onlyPreview = arguments?.getBoolean("onlyPreview") ?: false
        showLoadingState()
        // The loading state comes first. handleArguments only passes the address on, and the
        // content appears once the presenter calls showTimeSlots.
        handleArguments(arguments)
        setupClickListeners()

        return binding.root
    }

    private fun setupTabListener() {
        binding.tabLayout.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The main adapter is cast without a null check, so this assumes showTimeSlots has
            // already installed it. The extended adapter may be absent and is then skipped.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (binding.daysRecycler.adapter as DayDeliveryAdapter<*>).updateTurnAndPage(
                    if (tab.position == 0) "m" else "t",
                    selectedPage
                )
                (binding.extendedDaysRecycler.adapter as? PagedDayAdapter<*>)?.updatePage(
                    if (tab.position == 0) "m" else "t", selectedPage
                )

                // Stored after both adapters are updated, so the page arrows later reuse the
                // period of the last selected tab.
                selectedPeriod = if (tab.position == 0) "m" else "t"
                updateExtendedDaysDelayed()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Used only when there is no extended list. The month label is always formatted in Spanish,
     * whatever the device locale.
     */
    private fun showCurrentMonth() {
        val calendar = Calendar.getInstance()
        val monthString = SimpleDateFormat("MMMM", Locale("es", "ES")).format(calendar.time)
        binding.tabLayout.textMonth.text = monthString
    }

    /**
     * A null day leaves the month label unchanged.
     */
    private fun showSelectedMonth(currentDay: DayTimeSlots?) {
        val calendar = Calendar.getInstance()
        currentDay?.let {
            calendar.timeInMillis = it.date
            val monthString = SimpleDateFormat("MMMM", Locale("es", "ES")).format(calendar.time)
            binding.tabLayout.textMonth.text = monthString
        }
    }

    /**
     * Day and month names use the device locale and get their first letter title-cased, so under a
     * Spanish locale "lunes" and "enero" become "Lunes" and "Enero". A null day keeps the old date
     * label, but the time label is always rewritten from the slot.
     */
    private fun showSelectedSlotInfo(currentDay: DayTimeSlots?, selectedSlot: TimeSlot) {
        binding.dateTimeLayout.visibility = View.VISIBLE
        val calendar = Calendar.getInstance()
        currentDay?.let {
            calendar.timeInMillis = it.date
            var dayOfWeek =
                SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.time).toString()
            dayOfWeek =
                dayOfWeek.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            val dayNumber =
                SimpleDateFormat("dd", Locale.getDefault()).format(calendar.time).toString()
            var monthString =
                SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.time).toString()
            monthString =
                monthString.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            binding.deliveryDateText.text = "$dayOfWeek $dayNumber de $monthString"
        }
        binding.deliveryTimeText.text = "${selectedSlot.timeStart} - ${selectedSlot.timeEnd}"
    }

    private fun setupClickListeners() {
        setupTabListener()

        // There are only two pages. Each arrow jumps straight to one of them, disables itself,
        // enables the other arrow and updates the "x / 2" label.
        binding.lessImage.setOnClickListener {
            (binding.daysRecycler.adapter as DayDeliveryAdapter<*>).updateTurnAndPage(
                selectedPeriod, 1
            )
            (binding.extendedDaysRecycler.adapter as? PagedDayAdapter<*>)?.updatePage(
                selectedPeriod,  1
            )
            binding.lessImage.isEnabled = false
            binding.moreImage.isEnabled = true
            binding.pageText.text = "1 / 2"
            selectedPage = 1
            updateExtendedDaysDelayed()
        }

        binding.moreImage.setOnClickListener {
            (binding.daysRecycler.adapter as DayDeliveryAdapter<*>).updateTurnAndPage(
                selectedPeriod, 2
            )
            (binding.extendedDaysRecycler.adapter as? PagedDayAdapter<*>)?.updatePage(
                selectedPeriod,  2
            )
            binding.lessImage.isEnabled = true
            binding.moreImage.isEnabled = false
            binding.pageText.text = "2 / 2"
            selectedPage = 2
            updateExtendedDaysDelayed()
        }

        // Marks the activity's selection screen as address selection before going back, which is
        // the state the cancel handler below checks.
        binding.addAddressReturnText.setOnClickListener {
            (activity as? CheckoutSummaryActivity)?.setSelectionScreen(CheckoutSummaryActivity.SelectionScreen.ADDRESS_SELECTION)
            findNavController().navigateUp()
        }

        // When coming from address selection, this simply pops the back stack. Otherwise onEmpty
        // picks a destination from the activity's entry point.
        binding.cancelAddressButton.setOnClickListener {
            val currentScreen = (activity as? CheckoutSummaryActivity)?.getSelectionScreen()

            if (currentScreen == CheckoutSummaryActivity.SelectionScreen.ADDRESS_SELECTION) {
                findNavController().navigateUp()
                return@setOnClickListener
            }
            onEmpty()
        }

        binding.saveAddressButton.setOnClickListener {
            // Slot clicks call setSelectedTimeSlot and enable this button, and the presenter
            // performs the confirmation.
            presenter.confirmTimeSlot()
        }
    }

    // Runs after the extended list has been laid out, so its expanded state is current
    private fun updateExtendedDaysDelayed() {
        binding.extendedDaysRecycler.post {
            val adapter = binding.extendedDaysRecycler.adapter as? PagedDayAdapter<*>
            // An expanded extended list hides extendedDaysText, while a collapsed list or a
            // missing adapter shows it.
            if (adapter?.isExpanded() == true) {
                binding.extendedDaysText.setGone()
            } else {
                binding.extendedDaysText.show()
            }
        }
    }

    private fun handleArguments(args: Bundle?) {
        // Without arguments, the presenter is given no address here.
        val arguments = args ?: return
        // The typed getParcelable overload only exists from API 33 on
        val addressType = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("addressType", AddressType::class.java)
        } else {
            arguments.getParcelable<Parcelable>("addressType") as? AddressType
        }
        // A missing or unreadable type matches neither branch, so no address is set. An "address"
        // of the wrong class becomes null through the as? cast or the typed lookup and is passed
        // on as null.
        when (addressType) {
            AddressType.User -> presenter.setAddressInfo(
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("address", AddressInfoCheckout::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("address") as? AddressInfoCheckout
                }
            )

            AddressType.Drive -> presenter.setDriveAddress(
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("address", DriveAddress::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("address") as? DriveAddress
                }
            )

            else -> Unit
        }
    }

    /**
     * DayTimeSlotsAdapter here is the nested subclass defined below, while DayDeliveryAdapter is
     * the imported base class under an alias. The click lambda keeps this list so a click can
     * clear flags across all of its days.
     */
    private fun createMainAdapter(
        dayTimeSlots: List<DayTimeSlots>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return DayTimeSlotsAdapter(dayTimeSlots) { timeSlot ->
            onMainSlotClicked(dayTimeSlots, timeSlot)
        }
    }

    private fun onMainSlotClicked(
        dayTimeSlots: List<DayTimeSlots>,
        selectedSlot: TimeSlot
    ) {
        // Clicking the slot that is already chosen, or an unavailable one, changes nothing.
        if (selectedSlot.selected || !selectedSlot.available) return

        (binding.extendedDaysRecycler.adapter as? PagedDayAdapter<*>)?.clearSelection()

        // find clears only the first selected slot of each day. That is enough because this code
        // marks a single slot only after clearing, so each day holds at most one selected slot.
        dayTimeSlots.forEach { it.auxTimeSlots.find { slot -> slot.selected }?.selected = false }

        // After the guard the slot was unselected, so this toggle always sets it to true.
        selectedSlot.selected = !selectedSlot.selected
        // A full refresh is needed because the cleared slot may sit in a different day item than
        // the new one.
        binding.daysRecycler.adapter?.notifyDataSetChanged()

        // selectedDaySlots is read only after selectSlotDay, so the labels show the day the
        // presenter holds once it has handled this slot.
        presenter.selectSlotDay(selectedSlot)
        showSelectedMonth(presenter.selectedDaySlots)
        showSelectedSlotInfo(presenter.selectedDaySlots, selectedSlot)
        presenter.setSelectedTimeSlot(selectedSlot)
        binding.saveAddressButton.isEnabled = true
    }

    private fun createExtendedAdapter(
        dayTimeSlots: List<DayTimeSlots>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return ExtendedDayTimeSlotsAdapter(dayTimeSlots) { timeSlot ->
            onExtendedSlotClicked(dayTimeSlots, timeSlot)
        }
    }

    /**
     * Mirrors onMainSlotClicked with the lists swapped: the main list's selections are cleared and
     * the presenter is informed through selectExtSlotDay instead.
     */
    private fun onExtendedSlotClicked(dayTimeSlots: List<DayTimeSlots>, selectedSlot: TimeSlot) {
        if (selectedSlot.selected || !selectedSlot.available) return

        (binding.daysRecycler.adapter as? DayDeliveryAdapter<*>)?.clearSelections()

        dayTimeSlots.forEach { it.auxTimeSlots.find { slot -> slot.selected }?.selected = false }

        selectedSlot.selected = !selectedSlot.selected
        binding.extendedDaysRecycler.adapter?.notifyDataSetChanged()

        presenter.selectExtSlotDay(selectedSlot)
        showSelectedMonth(presenter.selectedDaySlots)
        showSelectedSlotInfo(presenter.selectedDaySlots, selectedSlot)
        presenter.setSelectedTimeSlot(selectedSlot)
        binding.saveAddressButton.isEnabled = true
    }

    private fun setComplementaryOrderVisible(status: Boolean) {
        if (status) {
            binding.complementaryOrderLayout.show()
        } else {
            binding.complementaryOrderLayout.setGone()
        }
    }

    /**
     * Builds one text from two spans: the first string bold in the dark text color, then a space
     * and the second string in gray, so both read as one sentence.
     */
    private fun showExtendedTimeSlotsInfo() {
        val firstPart =
            SpannableString(getString(R.string.checkout_extended_time_slots_info_span))
        firstPart.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.carrefourBlackText_95
                )
            ), 0, firstPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        firstPart.setSpan(StyleSpan(Typeface.BOLD), 0, firstPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.timeSlotEcoText.text = firstPart

        val secondPart =
            SpannableString(" ${getString(R.string.checkout_extended_time_slots_info)}")
        secondPart.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gray_666666)),
            0, secondPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.timeSlotEcoText.append(secondPart)

        binding.extTimeSlotInfoLayout.visibility = View.VISIBLE
    }

    /**
     * Called by the presenter. A non-empty main list reveals the content and triggers loadCart. An
     * empty or null main list keeps the placeholder, adds the unavailable message and ignores the
     * extended list.
     */
    override fun showTimeSlots(
        timeSlotsList: List<DayTimeSlots>?,
        extList: List<DayTimeSlots>?
    ) {
        if (!timeSlotsList.isNullOrEmpty()) {
            binding.daysRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.daysRecycler.adapter = createMainAdapter(timeSlotsList)
            binding.daysLayout.visibility = View.VISIBLE
            binding.unavailableText.visibility = View.GONE
            showSlots()
            // The cart is requested only after the slots are shown, and the result arrives in
            // showCart.
            presenter.loadCart()

            if (!extList.isNullOrEmpty()) {
                binding.extendedDaysLayout.visibility = View.VISIBLE
                binding.extendedDaysRecycler.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.extendedDaysRecycler.adapter = createExtendedAdapter(extList)
            } else {
                // Without extended days, the month label falls back to the current month until a
                // slot is picked.
                showCurrentMonth()
                binding.extendedDaysLayout.visibility = View.GONE
            }
        } else {
            showLoadingState()
            binding.unavailableText.visibility = View.VISIBLE
        }
    }

    private fun showSlots() {
        binding.loadingPlaceholderGroup.visibility = View.GONE

        if (!onlyPreview) {
            binding.buttonsLayout.visibility = View.VISIBLE
        }

        binding.titleText.visibility = View.VISIBLE
        binding.daysLayout.visibility = View.VISIBLE

        showExtendedTimeSlotsInfo()
    }

    /**
     * requireActivity throws if the fragment is detached. In any other activity the cart update is
     * skipped, and the complementary order section is hidden because the null comparison is false.
     */
    override fun showCart(cart: GetCartCheckoutResponse) {
        (requireActivity() as? CheckoutSummaryActivity)?.updateCart(cart)
        setComplementaryOrderVisible((requireActivity() as? CheckoutSummaryActivity)?.hasComplementaryOrder() == true)
    }

    override fun onEmpty() {
        // The cart entry point leads to the summary, both shipping entry points lead to the
        // shipping screen, and any other or missing entry point stays here. Navigation goes
        // through the activity's navHostFragment controller rather than the fragment's own.
        when ((activity as? CheckoutSummaryActivity)?.getEntryPoint()) {
            CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_CART -> {
                requireActivity().findNavController(R.id.navHostFragment).navigate(
                    CheckoutShippingAddressDeliveryDirections.toCheckoutSummaryFragment()
                )
            }

            CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_SHIPPING_DELIVERY_TYPE,
            CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_SHIPPING -> {
                requireActivity().findNavController(R.id.navHostFragment).navigate(
                    CheckoutShippingAddressDeliveryDirections.toCheckoutShippingFragment()
                )
            }

            else -> {}
        }
    }

    /**
     * Every day in the extended list uses the same item layout, so the position is ignored.
     */
    class ExtendedDayTimeSlotsAdapter(
        days: List<DayTimeSlots>,
        onSlotSelected: (TimeSlot) -> Unit
    ) : PagedDayAdapter<DayTimeSlots>(
        days,
        onSlotSelected
    ) {
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return PagedDayAdapter.DayFactory.create(view)
        }

        override fun resolveItemType(position: Int, obj: DayTimeSlots): Int {
            return R.layout.item_checkout_day_shipping_extended
        }
    }

    /**
     * Same pattern for the main list, built on the imported base class aliased as
     * DayDeliveryAdapter.
     */
    class DayTimeSlotsAdapter(
        items: List<DayTimeSlots>,
        onClick: (TimeSlot) -> Unit
    ) : DayDeliveryAdapter<DayTimeSlots>(items, onClick) {
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return DayDeliveryAdapter.ViewHolderFactory.create(view)
        }

        override fun resolveItemType(position: Int, obj: DayTimeSlots): Int {
            return R.layout.item_checkout_day_shipping
        }
    }

    companion object
}
