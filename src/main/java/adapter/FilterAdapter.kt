/*
 * Lists filter facets. Each row shows the facet label, a counter badge and chips for the values
 * already chosen for that facet. Chosen values are supplied through setSelectedFilters and matched
 * to a row at bind time, by comparing each value's name with the facet's facet_id. Tapping a row
 * goes to FilterListener.onAvailableClicked. Removing a chip comes back through the holder's
 * SelectedFilterListener callback and is forwarded as onSelectedClicked.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FilterBarBinding
import com.vellarix.crfmobile.base.extensions.getFacetLabel
import app.coupon2.capitalize
import app.coupon2.inflateLayout
import app.coupon2.logMessage
import app.coupon2.setVisibleIf
import com.google.android.flexbox.FlexboxLayoutManager
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Available
import com.vellarix.crfmobile.ecommerce.model.SelectedData
import action.ProductAction
import kotlin.properties.Delegates

class FilterAdapter(listItems: List<Available>,
                    private val listener: FilterListener,
): RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Null until setSelectedFilters is called, so rows bound before that show no chips.
     */
    private var selectedFilters: List<SelectedData>? = null
    /**
     * Any assignment redraws every row, even when the same list is assigned again.
     */
    var listItems: List<Available> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = listItems.size

    /**
     * Does not notify the adapter, so the new selection shows only when rows are next bound, for
     * example after listItems is reassigned.
     */
    fun setSelectedFilters(filterSelected: List<SelectedData>) {
        this.selectedFilters = filterSelected
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(listItems[position], selectedFilters, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            parent.inflateLayout(R.layout.item_filter_list_ecom), listener
        )
    }

    /**
     * Chip removals use this constructor listener, while row taps use the listener passed to bind.
     */
    class FilterViewHolder(view: View, private val listener: FilterListener): RecyclerView.ViewHolder(view),
        SelectedFiltersAdapter.SelectedFilterListener {
        private val binding = FilterBarBinding.bind(view)

        /**
         * A null item skips all binding.
         */
        fun bind(item: Available?, allFilterSelected: List<SelectedData>?, listener: FilterListener) {
            if (item != null) {
                logMessage("Facets: ${item.facet}")
                // A fresh chip adapter and layout manager are built on every bind, with this
                // holder as the removal listener.
                val adapter = SelectedFiltersAdapter(emptyList(), this)
                // A missing facet or label gives an empty title.
                val facetLabel = item.facet?.getFacetLabel(itemView.context)?.lowercase()?.capitalize() ?: ""
                // With selections named "brand", "brand" and "size", the row whose facet_id is
                // "brand" gets two chips and a counter of 2.
                val selectedData = allFilterSelected?.filter { it.name == item.facet_id }
                binding.filterName.text = facetLabel
                binding.selectedFilters.adapter = adapter
                val flexboxLookLayout = FlexboxLayoutManager(itemView.context)
                flexboxLookLayout.flexDirection = 0
                binding.selectedFilters.layoutManager = flexboxLookLayout
                // A null or empty match hides both the chip list and the counter, and clears the
                // chips.
                if (!selectedData.isNullOrEmpty()) {
                    binding.selectedFilters.visibility = View.VISIBLE
                    binding.flCounter.setVisibleIf(true)
                    binding.tvCounter.text = selectedData.size.toString()
                    adapter.listItems = selectedData
                } else {
                    binding.selectedFilters.visibility = View.GONE
                    binding.flCounter.setVisibleIf(false)
                    adapter.listItems = emptyList()
                }
                binding.rootContainer.setOnClickListener {
                    onFilterClick(listener,item, it)
                }
            }
        }

        /**
         * The tapped view is not used; only the facet and a fixed action tag reach the listener.
         */
        private fun onFilterClick(listener: FilterListener, available: Available, it: View?) {
            listener.onAvailableClicked(
                available,
                ProductAction.TODO.value()
            )
        }

        /**
         * Called by the chip adapter when a chip is removed, and TAG is passed on unchanged.
         */
        override fun onItemRemoved(item: SelectedData, TAG: String) {
            listener.onSelectedClicked(item, TAG)
        }
    }

    interface FilterListener {
        fun onAvailableClicked(item: Available, tag: String)
        fun onSelectedClicked(item: SelectedData, tag: String)
    }
}
