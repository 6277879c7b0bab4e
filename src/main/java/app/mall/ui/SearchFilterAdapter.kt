/*
 * Shows a list of search filters as checkbox rows, resolving each filter's string resource id to
 * text through the row's context.
 */
package app.mall.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.SearchFilter

class SearchFilterAdapter constructor(
    private var filters: List<SearchFilter>
) :
    RecyclerView.Adapter<FilterViewHolder>() {
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        with(filters[position]) {
            // The checked state is read from the filter object here; toggling the checkbox is not
            // written back by this adapter.
            holder.bind(holder.context.getText(textId).toString(), checked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.shop_search_filter_list_element, parent, false)!!)
    }

    override fun getItemCount(): Int {
        return filters.size
    }
}
