/*
 * Lists the selected filters as rows, each showing a FacetValue's value next to a delete button. A
 * delete tap only reports the row's index to OnFilterRemovedListener. selectedFilters is never
 * changed here, so removing the filter and refreshing the rows is left to the listener's side.
 */
package app.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.model.FacetValue
import com.vellarix.crfmobile.R

class SelectedFiltersAdapter(
    private var selectedFilters: ArrayList<FacetValue>,
    private val mContext: Context,
    private val callback: OnFilterRemovedListener
) : RecyclerView.Adapter<SelectedFiltersAdapter.SelectedFilterViewHolder>() {
    override fun getItemCount() = selectedFilters.size

    override fun onBindViewHolder(holder: SelectedFilterViewHolder, position: Int) {
        holder.nameView.text = selectedFilters[position].value
        // The index is the one captured at bind time, so it stays current only if rows are rebound
        // after the list changes.
        holder.deleteButton.setOnClickListener {
            onRemoveClick(position, it)
        }
    }

    private fun onRemoveClick(position: Int, view: View) {
        callback.onFilterRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedFilterViewHolder {
        // Inflates with the constructor's context rather than the parent's.
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_selected_filters, parent, false)
        return SelectedFilterViewHolder(view)
    }

    class SelectedFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.name)
        val deleteButton: ImageView = view.findViewById(R.id.delete_button)
    }

    interface OnFilterRemovedListener {
        fun onFilterRemoved(index: Int)
    }
}
