/*
 * Shows one day column: the day, number and month texts above a nested vertical list of that day's
 * visible time slots. A slot click travels from TimeSlotViewHolder through TimeSlotAdapter and
 * dispatchSlotSelected to the function set by setOnTimeSlotSelected, which must be called before
 * any slot is clicked, or the lateinit read throws. The divider decoration is added once, when the
 * holder is created, so rebinding does not stack dividers.
 */
package app.checkout.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.TimeSlotsBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot

class DayTimeSlotsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<DayTimeSlots> {

    private val binding = TimeSlotsBinding.bind(itemView)
    lateinit var decorator: DividerItemDecoration
    private lateinit var functionTimeSlotSelected: (TimeSlot) -> Unit

    /**
     * Runs after binding is initialized, since property initializers and init blocks run in
     * declaration order.
     */
    init {
        setupDecoration()
    }

    private fun createAdapter(list: List<TimeSlot>) = TimeSlotAdapter(list) { dispatchSlotSelected(this, it) }

    class TimeSlotAdapter(list: List<TimeSlot>, onTimeSlotClicked: (TimeSlot) -> Unit) :
        BaseTimeSlotAdapter<TimeSlot>(list, onTimeSlotClicked) {

        override fun createViewHolder(view: View, viewType: Int) = BaseTimeSlotAdapter.SlotFactory.create(view)

        override fun resolveItemType(position: Int, obj: TimeSlot) = R.layout.item_checkout_time_slot
    }

    private fun dispatchSlotSelected(viewHolder: DayTimeSlotsViewHolder, slot: TimeSlot) {
        viewHolder.functionTimeSlotSelected(slot)
    }

    private fun setupDecoration() {
        decorator = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.divider_home_coupon)
        // With no drawable the decoration keeps its default divider.
        if (drawable != null) decorator.setDrawable(drawable)
        binding.timeSlotsRecyclerView.addItemDecoration(decorator)
    }

    override fun bind(data: DayTimeSlots) {
        binding.dayText.text = data.day
        binding.numberText.text = data.numberDay
        binding.monthText.text = data.month
        // Slots whose visible flag is false are left out, and a fresh adapter and layout manager
        // are set on every bind.
        binding.timeSlotsRecyclerView.adapter = createAdapter(data.auxTimeSlots.filter { it.visible })
        binding.timeSlotsRecyclerView.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }

    fun setOnTimeSlotSelected(function: (TimeSlot) -> Unit) {
        this.functionTimeSlotSelected = function
    }
}
