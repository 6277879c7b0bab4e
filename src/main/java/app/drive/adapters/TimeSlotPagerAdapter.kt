package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot

// Holds all days and shows one half of them at a time (page 1 = first half).
abstract class TimeSlotPagerAdapter<T>(private var list: List<T>) : BaseListAdapter<T>(list) {

    /**
     * Set from outside this class; the adapter never reads it to pick what is shown.
     */
    private var timeSlots: List<TimeSlot> = emptyList()
    /**
     * The turn the days' slots were last flipped to ("m" as loaded), read from the days so that a
     * new adapter over slots already flipped to the afternoon knows it.
     */
    private var currentTurn = (list as List<DayTimeSlots>).firstOrNull()?.turn ?: "m"

    object ViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return DayViewHolder(view)
        }
    }

    /**
     * Cast assumes T is DayTimeSlots and at least two days; with fewer, index 0 of the empty half
     * throws.
     */
    init {
        (list.subList(0, list.size / 2) as List<DayTimeSlots>)[0].auxTimeSlots.map {
            it.isFirst = true
        }
        items = list.subList(0, list.size / 2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Visibility flips again on every change of turn, so it stays right only while turns alternate
     * between two values.
     */
    fun changeTurn(turn: String, page: Int) {
        // A new turn flips the visibility of every slot
        if (turn != currentTurn) {
            (list as List<DayTimeSlots>).map { dayTimeSlots ->
                dayTimeSlots.auxTimeSlots.map {
                    it.visible = !it.visible
                }
                dayTimeSlots.turn = turn
            }
            items = list
            currentTurn = turn
        }
        // Marks the first day of the chosen half; with 14 days, page 1 shows days 0 to 6 and any
        // other page days 7 to 13.
        if (page == 1) {
            (list.subList(0, list.size / 2) as List<DayTimeSlots>)[0].auxTimeSlots.map {
                it.isFirst = true
            }
            items = list.subList(0, list.size / 2)
        } else {
            (list.subList(list.size / 2, list.size) as List<DayTimeSlots>)[0].auxTimeSlots.map {
                it.isFirst = true
            }
            items = list.subList(list.size / 2, list.size)
        }
        notifyDataSetChanged()
    }
}
