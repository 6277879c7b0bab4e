/*
 * Shows one day's visible time slots as a vertical list with custom dividers, and passes a chosen
 * slot to the listener set through setOnTimeSlotSelectedListener. The divider is added once, when
 * the holder is created, while bind replaces the adapter and layout manager for each day.
 */
package app.checkout.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.ExtendedTimeSlotsBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot

class TimeSlotsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<DayTimeSlots> {

    /**
     * This must be set before a slot is tapped, because the adapter's lambda reads it at tap time.
     */
    private lateinit var functionTimeSlotSelected: (TimeSlot) -> Unit

    private val binding = ExtendedTimeSlotsBinding.bind(itemView)
    lateinit var decorator: DividerItemDecoration
    /**
     * Empty until bind, so hasNoTimeSlots reports true for a holder that has not been bound.
     */
    private var timeSlots: List<TimeSlot> = emptyList()



    private fun createAdapter(list: List<TimeSlot>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return TimeSlotAdapter(list) {
            functionTimeSlotSelected.invoke(it)
        }
    }

    private fun setupRecyclerView() {
        decorator = DividerItemDecoration(itemView.context, LinearLayoutManager.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(itemView.context, R.drawable.divider_home_coupon)?.let {
            decorator.setDrawable(it)
        }
        binding.recyclerExtendedTimeSlots.addItemDecoration(decorator)
    }

    /**
     * Running this in init rather than in bind keeps a single divider on a recycled holder.
     */
    init {
        setupRecyclerView()
    }

    override fun bind(data: DayTimeSlots) {
        // Only slots with visible set are listed, and only they are counted by hasNoTimeSlots.
        timeSlots = data.auxTimeSlots.filter { it.visible }

        binding.recyclerExtendedTimeSlots.adapter = createAdapter(timeSlots)
        binding.recyclerExtendedTimeSlots.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL,false)
    }

    fun hasNoTimeSlots(): Boolean {
        return timeSlots.isEmpty()
    }

    fun setOnTimeSlotSelectedListener(function: (TimeSlot) -> Unit) {
        functionTimeSlotSelected = function
    }

    class TimeSlotAdapter(
        list: List<TimeSlot>,
        onTimeSlotClicked: (TimeSlot) -> Unit
    ) : BaseTimeSlotAdapter<TimeSlot>(list, onTimeSlotClicked) {

        override fun resolveItemType(position: Int, timeSlot: TimeSlot): Int {
            return R.layout.item_checkout_time_slot
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return BaseTimeSlotAdapter.SlotFactory.create(view)
        }
    }
}
