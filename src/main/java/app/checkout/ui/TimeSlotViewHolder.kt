/*
 * Shows one time slot row: time labels appear only on slots marked isFirst, and the card
 * background, cost text and icons follow the slot's state. Selected takes precedence over
 * available, and available slots split further on busy. BaseTimeSlotAdapter calls setOnClickAction
 * on each bind, replacing any earlier click listener.
 */
package app.checkout.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.TimeSlotItemBinding
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.TimeSlot

class TimeSlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<TimeSlot> {

    private val binding = TimeSlotItemBinding.bind(itemView)

    override fun bind(data: TimeSlot) {
        bindTimes(data)
        bindState(data)
    }

    private fun bindTimes(timeSlot: TimeSlot) {
        // Slots without isFirst call setGone on both labels, so recycled rows do not keep another
        // slot's times.
        if (timeSlot.isFirst) {
            binding.textTimeStart.text = timeSlot.timeStart
            binding.textTimeEnd.text = timeSlot.timeEnd
            binding.textTimeStart.show()
            binding.textTimeEnd.show()
        } else {
            binding.textTimeStart.setGone()
            binding.textTimeEnd.setGone()
        }
    }

    private fun bindState(timeSlot: TimeSlot) {
        when {
            // Selected: the cost text is set to Color.WHITE, and a shown eco icon is tinted with
            // R.color.white.
            timeSlot.selected -> {
                binding.cardTimeSlot.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_checkout_time_slot_selected)
                // imageTimeSlot is shown only in the unavailable state; every other branch sets it
                // GONE so a recycled row is reset.
                binding.imageTimeSlot.visibility = View.GONE
                binding.textCost.text = timeSlot.amountFormatted
                binding.textCost.visibility = View.VISIBLE
                binding.textCost.setTextColor(Color.WHITE)
                if (timeSlot.eco) {
                    binding.ecoTimeSlot.visibility = View.VISIBLE
                    binding.ecoTimeSlot.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white), PorterDuff.Mode.SRC_IN)
                } else {
                    binding.ecoTimeSlot.visibility = View.GONE
                }
            }
            // Available but not selected: busy slots get the busy background and one cost colour,
            // the rest get the available background and another.
            timeSlot.available -> {
                if (timeSlot.busy) {
                    binding.cardTimeSlot.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_checkout_time_slot_busy)
                    // In the busy state ecoTimeSlot follows the eco flag with its default tint.
                    binding.ecoTimeSlot.visibility = if (timeSlot.eco) View.VISIBLE else View.GONE
                    // Clearing the filter drops a white tint left on this recycled view by an
                    // earlier selected bind.
                    binding.ecoTimeSlot.clearColorFilter()
                    binding.imageTimeSlot.visibility = View.GONE
                    binding.textCost.text = timeSlot.amountFormatted
                    binding.textCost.visibility = View.VISIBLE
                    binding.textCost.setTextColor(itemView.context.resources.getColor(R.color.carrefourYellow))
                } else {
                    if (timeSlot.eco) {
                        binding.ecoTimeSlot.visibility = View.VISIBLE
                        binding.ecoTimeSlot.clearColorFilter()
                    } else {
                        binding.ecoTimeSlot.visibility = View.GONE
                    }

                    binding.cardTimeSlot.background = ContextCompat.getDrawable(itemView.context,  R.drawable.bg_checkout_time_slot_available)
                    binding.imageTimeSlot.visibility = View.GONE
                    binding.textCost.text = timeSlot.amountFormatted
                    binding.textCost.visibility = View.VISIBLE
                    binding.textCost.setTextColor(itemView.context.resources.getColor(R.color.carrefourGreen))
                }
            }
            else -> {
                // Neither selected nor available: unavailable background, imageTimeSlot shown,
                // cost and eco icon gone; textCost keeps its old text while hidden.
                binding.cardTimeSlot.background = ContextCompat.getDrawable(itemView.context,  R.drawable.bg_checkout_time_slot_unavailable)
                binding.imageTimeSlot.visibility = View.VISIBLE
                binding.ecoTimeSlot.visibility = View.GONE
                binding.textCost.visibility = View.GONE
            }
        }
    }

    fun setOnClickAction(function: () -> Unit) {
        // Each call replaces the view's single click listener, so only the latest function runs.
        itemView.setOnClickListener { function() }
    }
}
