/*
 * Adapts a list of previous orders for a RecyclerView. The base adapter does the binding. Each row
 * tap sends that row's item to onClickOrder, and updateList replaces the whole backing list and
 * redraws every row.
 */
package app.lists.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList

abstract class OrderListAdapter<T>(
    list: List<T>,
    private val onClickOrder: (CustomerPreviousOrdersList) -> Unit
) : BaseListAdapter<T>(list.toMutableList()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as OrderViewHolder).setOnDetailClick {
            notifyOrderClicked(position)
        }
    }

    private fun notifyOrderClicked(position: Int) {
        // Cast the item of type T to CustomerPreviousOrdersList
        val clickedOrder = items[position] as CustomerPreviousOrdersList
        onClickOrder(clickedOrder)
    }

    fun updateList(listUpdated: List<T>) {
        items = listUpdated.toMutableList()
        notifyDataSetChanged()
    }


    object OrderHolderFactory {
        fun createHolder(view: View): RecyclerView.ViewHolder = OrderViewHolder(view)
    }
}
