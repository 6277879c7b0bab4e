/*
 * Binds one entry into a card: its name, address, distance, time-slot text and selection state,
 * plus an expandable grid of days. The days grid shows only when the entry's daysShown flag is set
 * and its slots are present. If the slots are null or empty, a loading view shows instead. Tab
 * changes and the previous/next buttons all call the day adapter's changeTurn with the holder's
 * period and currentPage. Those two fields must therefore match what is on screen.
 */
package app.drive.adapters

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AvailabilityBinding
import app.convert.formatSpanishNumber
import app.coupon2.setGone
import app.coupon2.show
import adapters2.DataBinder
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.RalriVioAux
import java.text.SimpleDateFormat
import java.util.Calendar

class RalriVioViewHolder(view: View) : RecyclerView.ViewHolder(view), DataBinder<RalriVioAux> {

    private val binding = AvailabilityBinding.bind(view)

    private lateinit var onGetCalendar: () -> Unit

    /**
     * The period code that the page buttons pass to changeTurn. The tab listener sets it to "m"
     * for tab 0 and to "t" for any other tab.
     */
    private var period = "m"

    /**
     * The page, 1 or 2, that is passed to changeTurn when the tab changes. bindDays resets it to
     * 1.
     */
    private var currentPage = 1

    /**
     * Expanding only asks the owner for the calendar through onGetCalendar and does not show the
     * days here; a later bind shows them. Collapsing hides the days and loading views and turns
     * the arrow down.
     */
    private fun onToggleDaysClick(ralriVio: RalriVioAux, item: View) {
        if (!ralriVio.daysShown) {
            onGetCalendar.invoke()
        } else {
            binding.textAvailabilityTimesText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down,
                0
            )

            binding.viewDays.setGone()
            binding.viewLoading.setGone()

        }

        // The flag flips after the callback has run, so during onGetCalendar an expanding entry
        // still reads false.
        ralriVio.daysShown = !ralriVio.daysShown

    }

    private fun createDayAdapter(list: List<DayTimeSlots>): RecyclerView.Adapter<RecyclerView.ViewHolder> {

        return DayAdapter(list)

    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The current page is passed unchanged, so only the period changes when a tab is
                // picked.
                if (tab.position == 0) {
                    (binding.recyclerDays.adapter as TimeSlotPagerAdapter<DayTimeSlots>).changeTurn(
                        "m",
                        currentPage
                    )
                    period = "m"
                } else {
                    (binding.recyclerDays.adapter as TimeSlotPagerAdapter<DayTimeSlots>).changeTurn(
                        "t",
                        currentPage
                    )
                    period = "t"

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })

    }

    private fun onSelectedClick(onSelected: () -> Unit, item: View) {

        onSelected.invoke()

    }

    private fun bindAddress(ralriVio: RalriVioAux) {

        binding.textNameShop.text = ralriVio.name

        // A null streetType is replaced by an empty string, so the address then starts with a
        // space.
        binding.textAddress.text =
            "${ralriVio.streetType ?: ""} ${ralriVio.streetName}, ${ralriVio.postalCode}, ${ralriVio.city}, ${ralriVio.province}"

    }

    /**
     * The listeners are set again on every bind, so they capture the entry now shown and not one
     * from an earlier bind of this recycled holder.
     */
    private fun bindPageButtons(ralriVio: RalriVioAux) {

        binding.imageLess.setOnClickListener {
            onPreviousPageClick(ralriVio, it)
        }

        binding.imageMore.setOnClickListener {
            onNextPageClick(ralriVio, it)
        }

    }

    // The days are shown in two pages; the month label follows the first day of the current page.
    private fun onPreviousPageClick(ralriVio: RalriVioAux, view: View) {
        (binding.recyclerDays.adapter as TimeSlotPagerAdapter<DayTimeSlots>).changeTurn(period, 1)

        // On page 1 the previous button is disabled and the next one enabled. With 15 days, size /
        // 2 is 7, so page 1 covers indices 0 to 6 and page 2 covers 7 to 14.
        binding.imageLess.isEnabled = false
        binding.imageMore.isEnabled = true
        binding.textPage.text = "1 / 2"
        currentPage = 1
        bindMonth(ralriVio.daysTimeSlots.subList(0, ralriVio.daysTimeSlots.size / 2)[0])

    }

    private fun onNextPageClick(ralriVio: RalriVioAux, view: View) {
        (binding.recyclerDays.adapter as TimeSlotPagerAdapter<DayTimeSlots>).changeTurn(period, 2)

        // This is onPreviousPageClick with the button states swapped.
        binding.imageLess.isEnabled = true
        binding.imageMore.isEnabled = false
        binding.textPage.text = "2 / 2"
        currentPage = 2
        // With 14 days the second page spans indices 7 to 13 and the month comes from index 7.
        // With no days the sublist is empty and indexing throws.
        bindMonth(ralriVio.daysTimeSlots.subList(ralriVio.daysTimeSlots.size / 2, ralriVio.daysTimeSlots.size)[0])

    }

    private fun bindSelection(ralriVio: RalriVioAux) {

        // Both branches set the background and the checkbox, so a recycled holder does not keep an
        // earlier entry's selection look.
        if (ralriVio.selected) {
            itemView.background =
                itemView.context.getDrawable(R.drawable.bg_item_shipping_address_delivery_selected)
            binding.checkboxAddress.isChecked = true
        } else {
            itemView.background =
                itemView.context.getDrawable(R.drawable.bg_item_shipping_address_delivery_unselected)
            binding.checkboxAddress.isChecked = false
        }

    }

    private fun bindDays(ralriVio: RalriVioAux) {

        // daysTimeSlots may be null here. A null or empty list is treated as still loading.
        if (!ralriVio.daysTimeSlots.isNullOrEmpty()) {
            // A new adapter and page state are set on each call, so the grid starts on page 1 even
            // if currentPage was 2.
            val daysAdapter = createDayAdapter(ralriVio.daysTimeSlots)

            binding.recyclerDays.adapter = daysAdapter

            currentPage = 1
            binding.textPage.text = "1 / 2"
            binding.imageLess.isEnabled = false
            binding.imageMore.isEnabled = true

            // Days are laid out six per row in a vertical grid.
            binding.recyclerDays.layoutManager = GridLayoutManager(itemView.context, 6, GridLayoutManager.VERTICAL, false)

            binding.viewLoading.setGone()
            binding.viewDays.show()
        } else {
            binding.viewLoading.show()
            binding.viewDays.setGone()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun bindDistance(ralriVio: RalriVioAux) {

        // The distance's toString text, for example "2.5" for a Double of 2.5, goes to
        // formatSpanishNumber, and " KM" is appended.
        binding.textDistance.text = "${ralriVio.distance.toString().formatSpanishNumber()} KM"

    }

    private fun bindTimeSlot(ralriVio: RalriVioAux) {

        // Clears the text first, so a recycled holder does not show another item's text when
        // there is no time slot or description.
        binding.textAvailabilityText.text = ""
        // The text is set only when both the time slot and its description are non-null.
        ralriVio.timeSlot?.apply {
            this.timeSlotDescription?.apply {
                binding.textAvailabilityText.text = this
            }
        }
    }

    private fun bindMonth(firstAvailableDay: DayTimeSlots) {

        // date is read as epoch milliseconds in the device's default time zone. The month name
        // uses the default locale.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = firstAvailableDay.date

        binding.textMonth.text = SimpleDateFormat("MMMM").format(calendar.time)

    }

    /**
     * Fields that are always shown are bound first, then the listeners are attached, and then
     * daysShown decides the state of the days views.
     */
    override fun bind(item: RalriVioAux) {

        bindSelection(item)

        bindAddress(item)

        bindTimeSlot(item)

        bindDistance(item)

        bindPageButtons(item)

        setupTabListener()

        if (item.selected) {
            binding.checkboxAddress.isChecked = true
        }

        // For an expanded entry with null or empty days, neither the days views nor the arrow are
        // changed here.
        if(item.daysShown){
            if (!item.daysTimeSlots.isNullOrEmpty()) {

                bindDays(item)

                // The month label starts from the first day, which matches the page 1 state that
                // bindDays sets.
                bindMonth(item.daysTimeSlots[0])

                binding.textAvailabilityTimesText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up,
                    0
                )
            }
        }

        // A collapsed entry hides only viewDays here and leaves viewLoading as it is.
        if (!item.daysShown) {
            binding.viewDays.setGone()
            binding.textAvailabilityTimesText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down,
                0
            )
        }


        // The listener is replaced on every bind, so the toggle acts on the entry now shown.
        binding.textAvailabilityTimesText.setOnClickListener {
            onToggleDaysClick(item, it)
        }
    }

    /**
     * Call this before the days toggle expands an entry, because onGetCalendar is lateinit and
     * expanding invokes it. The checkbox click is forwarded to onSelected.
     */
    fun setCallbacks(
        onSelected: () -> Unit,
        onDays: () -> Unit
    ) {

        binding.checkboxAddress.setOnClickListener {
            onSelectedClick(onSelected, it)
        }

        onGetCalendar = onDays
    }
}
