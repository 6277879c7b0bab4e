/*
 * Lists the applied filters as removable rows, each with a name and a delete button. A delete tap
 * passes the item and a fixed action string to the SelectedFilterListener. The adapter removes
 * nothing itself, so the rows change only when listItems is reassigned, which redraws everything.
 * Null entries bind as collapsed rows.
 */
package adapter

import action.ProductAction
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DeleteItemBinding
import app.coupon2.inflateLayout
import app.coupon2.logMessage
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.SelectedData
import kotlin.properties.Delegates

class SelectedFiltersAdapter(
    listItems: List<SelectedData>,
    private val listener: SelectedFilterListener
) : RecyclerView.Adapter<SelectedFiltersAdapter.SelectedFilterViewHolder>() {

    /**
     * Any reassignment triggers notifyDataSetChanged, even for an equal list.
     */
    var listItems: List<SelectedData> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    interface SelectedFilterListener {
        fun onItemRemoved(item: SelectedData, action: String)
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: SelectedFilterViewHolder, position: Int) {
        holder.apply { bind(listItems[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedFilterViewHolder {
        val layoutInflater = parent.inflateLayout(R.layout.item_selected_filters_ecom)
        // Every holder receives the same listener instance.
        return SelectedFilterViewHolder(layoutInflater, listener)
    }

    class SelectedFilterViewHolder(
        view: View,
        private val listener: SelectedFilterListener
    ) : RecyclerView.ViewHolder(view) {

        private val binding: DeleteItemBinding = DeleteItemBinding.bind(view)

        fun bind(selectedData: SelectedData?) {
            // Each bind serializes the item with a new Gson instance, only to build this log
            // message.
            logMessage("setFiltersData selected:${Gson().toJson(selectedData)}")
            binding.apply {
                if (selectedData != null) {
                    itemView.visibility = View.VISIBLE
                    // A null text is shown as an empty name.
                    nameView.text = selectedData.text ?: ""

                    deleteButton.setOnClickListener {
                        // Every removal reports the DELETED_CATEGORY action value, whatever kind
                        // of filter the row holds.
                        listener.onItemRemoved(selectedData, ProductAction.DELETED_CATEGORY.value())
                    }

                } else {
                    // Collapse the row so it takes no space in the list
                    itemView.visibility = View.GONE
                    itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }
        }
    }
}
