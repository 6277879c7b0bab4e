/*
 * Day pager adapter in which every row inflates item_day_shipping, whatever the position or item,
 * with holders built by ViewHolderFactory.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.DayTimeSlots

class DayShippingAdapter(items: List<DayTimeSlots>) : TimeSlotPagerAdapter<DayTimeSlots>(items) {

    override fun resolveItemType(position: Int, item: DayTimeSlots): Int {
        return R.layout.item_day_shipping
    }

    override fun createViewHolder(itemView: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderFactory.create(itemView)
    }

}
