/*
 * A base list adapter for time slots that leaves binding to the inherited list adapter and gives a
 * factory that wraps a view in a TimeSlotViewHolder.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class TimeSlotListAdapter<T>(list: List<T>) : adapters2.BaseListAdapter<T>(list) {

    private var items3: List<T> = list

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    object TimeSlotViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return TimeSlotViewHolder(view)
        }
    }
}
