/*
 * Pages a list of days: page 1 shows the first five, any other page the rest, and changing turns
 * flips every slot's visible flag. The first day of each shown page has isFirst set on all its
 * slots. Items are cast to DayTimeSlots, so T is expected to be DayTimeSlots, and slot clicks from
 * each bound row reach the constructor callback.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot

abstract class PagedDayAdapter<T>(list: List<T>, private val onTimeSlotClicked: (TimeSlot) -> Unit) : BaseListAdapter<T>(list) {

    object DayFactory {
        fun create(view: View) : RecyclerView.ViewHolder {
            return TimeSlotsViewHolder(view)
        }
    }

    private var sourceList: List<T> = list
    private var visibleSlots: List<TimeSlot> = listOf()
    private var currentTurn: String
    private var expanded: Boolean

    init {
        (sourceList.subList(0, returnFive(sourceList.size)) as List<DayTimeSlots>).firstOrNull()?.auxTimeSlots?.forEach { it.isFirst = true }
        items = sourceList.subList(0, returnFive(sourceList.size))

        currentTurn = "m"
        expanded = true
    }

    fun clearSelection() {
        // Only the first selected slot of each day is cleared; the refresh then rebinds every row.
        for (day in items as List<DayTimeSlots>) {
            day.auxTimeSlots
                .firstOrNull { it.selected }
                ?.selected = false
        }

        notifyDataSetChanged()
    }
    fun isExpanded(): Boolean = expanded

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val viewHolder = holder as TimeSlotsViewHolder
        viewHolder.setOnTimeSlotSelectedListener {
            dispatchTimeSlot(this, it)

        }

        // Overwritten on each bind, so it holds the result from the most recently bound row.
        expanded = viewHolder.hasNoTimeSlots()
    }

    // A new turn toggles every slot's visibility; page 1 shows the first five days, other pages the rest
    fun updatePage(turn: String, page: Int) {
        if (turn != currentTurn) {
            (sourceList as List<DayTimeSlots>).forEach {
                it.auxTimeSlots.forEach {
                    it.visible = !it.visible
                }
            }
            items = sourceList

            currentTurn = turn
        }

        // Page 1 needs at least one day, since index 0 of the sublist is read; any other page with
        // five or fewer days keeps the current items, which after a turn change are the whole
        // list.
        if (page == 1) {
            (sourceList.subList(0, returnFive(sourceList.size)) as List<DayTimeSlots>)[0].auxTimeSlots.forEach {
                it.isFirst = true
            }
            items = sourceList.subList(0, returnFive(sourceList.size))
        } else if (sourceList.size > 5) {
            (sourceList.subList(returnFive(sourceList.size), sourceList.size) as List<DayTimeSlots>)[0].auxTimeSlots.forEach {
                it.isFirst = true
            }
            items = sourceList.subList(returnFive(sourceList.size), sourceList.size)
        }

        notifyDataSetChanged()
    }

    private fun dispatchTimeSlot(adapter: PagedDayAdapter<T>, slot: TimeSlot) {
        adapter.onTimeSlotClicked(slot)
    }

    /**
     * Caps the first page at five days: size 3 gives 3 and size 8 gives 5, so the second page
     * holds indices 5 to 7.
     */
    private fun returnFive(size: Int): Int {
        return if (size < 5)
            size
        else
            5
    }
}
