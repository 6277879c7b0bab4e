/*
 * Serves a list of days through the pager adapter, giving every row the same day layout and
 * building each holder with the pager adapter's own holder factory.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.drive.DayTimeSlots

class DayAdapter(
    list: List<DayTimeSlots>
) : TimeSlotPagerAdapter<DayTimeSlots>(list) {
    public override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return TimeSlotPagerAdapter.ViewHolderFactory.create(view)
    }

    public override fun resolveItemType(position: Int, day: DayTimeSlots): Int {
        return R.layout.item_day_shipping
    }
}
