/*
 * Binds one day of delivery time slots: the day name, a two-digit day number, the month, and a
 * nested vertical list of that day's visible slots. The divider decoration is attached to the
 * nested list once, when the holder is created. Each bind then replaces the nested adapter and
 * layout manager.
 */
package app.drive.adapters

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot
import app.binding2.TimeSlotBinding

class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<DayTimeSlots> {
    lateinit var decorator: DividerItemDecoration
    private val binding = TimeSlotBinding.bind(itemView)
    override fun bind(day: DayTimeSlots) {
        binding.textDay.text = day.day
        // Pads single-digit days, so "7" becomes "07" while "12" stays as it is.
        binding.textNumber.text = if (day.numberDay.toInt() <= 9) "0" + day.numberDay else day.numberDay
        binding.textMonth.text = day.month
        // Only slots flagged visible are listed, so changing visible on the shared TimeSlot
        // objects changes what the next bind shows.
        binding.recyclerTimeSlots.adapter = createAdapter(day.auxTimeSlots.filter { it.visible })
        binding.recyclerTimeSlots.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }

    private fun createAdapter(items: List<TimeSlot>): RecyclerView.Adapter<RecyclerView.ViewHolder> = TimeSlotAdapter(items)

    /**
     * Runs once per holder, because adding the decoration in bind would stack another divider on
     * every rebind.
     */
    init {
        addDividerDecoration()

    }

    class TimeSlotAdapter(items: List<TimeSlot>) : TimeSlotListAdapter<TimeSlot>(items) {

        override fun resolveItemType(position: Int, obj: TimeSlot): Int {
            return R.layout.item_time_slot
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return TimeSlotListAdapter.TimeSlotViewHolderFactory.create(view)
        }

    }

    private fun addDividerDecoration() {
        decorator = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be found, the decoration keeps its default divider.
        ContextCompat.getDrawable(itemView.context, R.drawable.divider_home_coupon)?.let {
            decorator.setDrawable(it)
        }
        binding.recyclerTimeSlots.addItemDecoration(decorator)
    }

}
