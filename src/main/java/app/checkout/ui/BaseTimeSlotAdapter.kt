/*
 * Adapts a list of time slots, building each row with SlotFactory's TimeSlotViewHolder and wiring
 * each row's click to the constructor's callback with the slot at that position.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.drive.TimeSlot

abstract class BaseTimeSlotAdapter<T>(list: List<T>, private val onTimeSlotClicked: (TimeSlot) -> Unit) : BaseListAdapter<T>(list) {

    object SlotFactory {
        fun create(view: View) : RecyclerView.ViewHolder {
            return TimeSlotViewHolder(view)
        }
    }

    private var sourceList: List<T> = list

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as TimeSlotViewHolder).setOnClickAction {
            // Reads the constructor list rather than the adapter's items and casts the element to
            // TimeSlot, so T is expected to be TimeSlot.
            onTimeSlotClicked.invoke(sourceList[position] as TimeSlot)
        }
    }
}
