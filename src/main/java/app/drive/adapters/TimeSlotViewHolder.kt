/*
 * Binds one time slot into a row. The start and end times are shown only on a slot marked first.
 * The image's background and icon follow the slot's availability.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.TimeSlotBinding2
import app.coupon2.getAppColor
import app.coupon2.loadDrawableWithPlaceholder
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.TimeSlot

class TimeSlotViewHolder(view: View) : RecyclerView.ViewHolder(view), DataBinder<TimeSlot> {

    private val binding = TimeSlotBinding2.bind(view)

    private fun bindTimes(timeSlot: TimeSlot) {
        // Non-first slots hide the times on every bind, so a recycled row does not show an earlier
        // slot's times.
        if (timeSlot.isFirst) {
            binding.timeStartText.text = timeSlot.timeStart
            binding.timeEndText.text = timeSlot.timeEnd
            binding.timeStartText.show()
            binding.timeEndText.show()
        } else {
            binding.timeStartText.setGone()
            binding.timeEndText.setGone()
        }
    }

    private fun bindAvailability(timeSlot: TimeSlot) {
        if (timeSlot.available) {
            binding.timeSlotImage.background = itemView.context.getDrawable(R.drawable.bg_time_slot_available)

            // If getDrawable returns null, the background is still set but no icon is loaded.
            itemView.context.getDrawable(R.drawable.ic_time_slot_available)?.apply {
                // Only the available icon is tinted, with the app's green colour. The unavailable
                // icon is loaded without a tint.
                this.setTint(getAppColor(R.color.carrefourGreen))
                binding.timeSlotImage.loadDrawableWithPlaceholder(
                    this
                )
            }
        } else {
            binding.timeSlotImage.background = itemView.context.getDrawable(R.drawable.bg_time_slot_unavailable)

            itemView.context.getDrawable(R.drawable.ic_time_slot_unavailable)?.apply {
                binding.timeSlotImage.loadDrawableWithPlaceholder(
                    this
                )
            }
        }

    }

    override fun bind(item: TimeSlot) {
        bindTimes(item)

        bindAvailability(item)
    }

}
