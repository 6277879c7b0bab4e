/*
 * Binds one delivery address row: the selection background and checkbox, the two address lines
 * and, for a selected address, a six-column grid of delivery days plus an optional grid of
 * extended days. The tab bar and the imageLess/imageMore buttons drive both grids together by
 * calling changeTurn with a turn and a page. The current choices are kept in period and
 * selectedDay, so switching one keeps the other. While the address is loading, only the loading
 * view is switched on.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.DeliveryDaysBinding
import app.coupon2.setGone
import app.coupon2.show
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import java.text.SimpleDateFormat
import java.util.Calendar

class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<Addresses> {

    private val binding: DeliveryDaysBinding = DeliveryDaysBinding.bind(itemView)
    // Current page of the day grid (1 or 2)
    private var selectedDay = 1
    // Selected turn: "m" for the first tab, "t" for the second
    private var period: String = "m"

    /**
     * The tab and page controls later cast recyclerDays' adapter back to TimeSlotPagerAdapter, so
     * what these factories return must stay a subclass of it.
     */
    private fun createDayAdapter(items: List<DayTimeSlots>): RecyclerView.Adapter<*> {
        return DayShippingAdapter(items)
    }

    private fun createExtendedDayAdapter(items: List<DayTimeSlots>): RecyclerView.Adapter<*> {
        return ExtendedDayShippingAdapter(items)
    }

    /**
     * Only onTabSelected reacts, so tapping the tab that is already selected does not call
     * changeTurn again.
     */
    private fun addTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 picks turn "m" and any other tab picks "t". selectedDay is passed so the
                // page the user is on is kept. The extended grid follows only when it holds a
                // TimeSlotPagerAdapter, because of the safe cast.
                if (tab.position == 0) {
                    (binding.recyclerDays.adapter as TimeSlotPagerAdapter<*>).changeTurn("m", selectedDay)
                    (binding.recyclerExtended.adapter as? TimeSlotPagerAdapter<*>)?.changeTurn("m", selectedDay)
                    // Stored so that later page changes reuse this turn.
                    period = "m"
                } else {
                    (binding.recyclerDays.adapter as TimeSlotPagerAdapter<*>).changeTurn("t", selectedDay)
                    (binding.recyclerExtended.adapter as? TimeSlotPagerAdapter<*>)?.changeTurn("t", selectedDay)
                    period = "t"
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    /**
     * Joins two fields with a space on each line; for example, streetType "Av." and streetName
     * "Mayor" give "Av. Mayor". The second line is the postal code followed by the city.
     */
    private fun bindAddressText(address: Addresses) {
        binding.textAddress.text = "${address.streetType} ${address.streetName}"
        binding.textPostalCode.text = "${address.postalCode} ${address.city}"
    }

    private fun setupButtons() {
        // Going to page 1 disables the back button and enables forward, so only the other page can
        // be reached. Passing period keeps the current turn.
        binding.imageLess.setOnClickListener{
            (binding.recyclerDays.adapter as TimeSlotPagerAdapter<*>).changeTurn(period, 1)
            (binding.recyclerExtended.adapter as? TimeSlotPagerAdapter<*>)?.changeTurn(period, 1)
            binding.imageLess.isEnabled = false
            binding.imageMore.isEnabled = true
            binding.textPage.text = "1 / 2"
            selectedDay = 1
        }
        // Mirrors page 1. The label is fixed at two pages, so only pages 1 and 2 are ever
        // requested.
        binding.imageMore.setOnClickListener{
            (binding.recyclerDays.adapter as TimeSlotPagerAdapter<*>).changeTurn(period, 2)
            (binding.recyclerExtended.adapter as? TimeSlotPagerAdapter<*>)?.changeTurn(period, 2)
            binding.imageLess.isEnabled = true
            binding.imageMore.isEnabled = false
            binding.textPage.text = "2 / 2"
            selectedDay = 2
        }
    }

    private fun bindSelection(address: Addresses) {
        // Both branches set the background and the checkbox, so a recycled row never keeps the
        // previous address's look.
        if (address.selected) {
            itemView.background = itemView.context.getDrawable(R.drawable.bg_item_shipping_address_delivery_selected)
            binding.checkboxAddress.isChecked = true
        } else {
            itemView.background = itemView.context.getDrawable(R.drawable.bg_item_shipping_address_delivery_unselected)
            binding.checkboxAddress.isChecked = false
        }
    }

    /**
     * Reads the month from the first day's date in epoch milliseconds. Index 0 needs a non-empty
     * list, which bindDays checks before calling this.
     */
    private fun bindMonth(address: Addresses){
        val month = Calendar.getInstance().let {
            it.timeInMillis = address.daysTimeSlots[0].date
            // "MMMM" gives the full month name in the default locale, for example "March".
            SimpleDateFormat("MMMM").format(it.time)
        }
        binding.textMonth.text = month
    }

    private fun bindDays(address: Addresses){
        // While loading, only viewLoading is shown and every other view keeps its old state. A
        // later bind with loading false hides viewLoading again at the end.
        if (address.loading) {
            binding.viewLoading.show()
        } else {
            // An unselected address shows neither the day grid nor the unavailable message.
            if (address.selected) {

                // An empty day list shows the unavailable text instead of the grid.
                if (address.daysTimeSlots.isNotEmpty()) {
                    bindMonth(address)
                    // Listeners and adapters are set up on every bind of a selected address that
                    // has days.
                    addTabListener()
                    setupButtons()
                    binding.recyclerDays.adapter = createDayAdapter(address.daysTimeSlots)
                    // Six columns, laid out vertically and not reversed. The extended grid below
                    // uses the same layout.
                    binding.recyclerDays.layoutManager = GridLayoutManager(
                        itemView.context,
                        6,
                        GridLayoutManager.VERTICAL,
                        false
                    )
                    binding.viewDays.show()
                    binding.textUnavailable.setGone()
                } else {
                    binding.viewDays.setGone()
                    binding.textUnavailable.show()
                }
                if (address.extendedDaysTimeSlots.isNotEmpty()) {
                    binding.recyclerExtended.adapter =
                        createExtendedDayAdapter(address.extendedDaysTimeSlots)
                    binding.recyclerExtended.layoutManager = GridLayoutManager(
                        itemView.context,
                        6,
                        GridLayoutManager.VERTICAL,
                        false
                    )
                    // Searches every extended day for any visible aux slot and leaves both loops
                    // at the first hit. For example, if day one's slots are all hidden and day two
                    // has one visible slot, hasExtended becomes true while checking day two.
                    var hasExtended = false
                    for (day in address.extendedDaysTimeSlots) {
                        for (extended in day.auxTimeSlots) {
                            if (extended.visible) {
                                hasExtended = true
                                break
                            }
                        }
                        if (hasExtended)
                            break
                    }
                    // The extended title and its two dashes appear only when a visible slot
                    // exists. The extended grid itself is shown either way.
                    if (hasExtended) {
                        binding.viewTitleDashStart.show()
                        binding.viewTitleDashEnd.show()
                        binding.textTitleExtended.show()
                    } else {
                        binding.viewTitleDashStart.setGone()
                        binding.viewTitleDashEnd.setGone()
                        binding.textTitleExtended.setGone()
                    }
                    binding.recyclerExtended.show()
                } else {
                    // With no extended days, the grid and all its title pieces are hidden.
                    binding.recyclerExtended.setGone()
                    binding.viewTitleDashStart.setGone()
                    binding.viewTitleDashEnd.setGone()
                    binding.textTitleExtended.setGone()
                }
            } else {
                binding.textUnavailable.setGone()
                binding.viewDays.setGone()
            }
            // Reached on every bind that is not loading, whatever the selection.
            binding.viewLoading.setGone()
        }
    }

    override fun bind(item: Addresses) {
        bindSelection(item)
        bindAddressText(item)
        bindDays(item)
    }

    /**
     * Replaces any earlier click listener on the whole row. The callback takes no arguments, so
     * the caller must capture which address it belongs to.
     */
    fun setOnClick(onClick: () -> Unit) {
        itemView.setOnClickListener { onClick() }
    }
}
