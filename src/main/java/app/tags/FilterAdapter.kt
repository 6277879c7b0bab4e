/*
 * Shows one row per facet in a RecyclerView, each with a localized name, a count of selected
 * values and a nested list of the values chosen for that facet. Selection state is not held here:
 * each bind reads the presenter's selectedFacets, matches the row's facet by facetName and copies
 * that facet's values into a fresh list for a SelectedFiltersAdapter. Removing a chip deletes the
 * value from the presenter's facet and from the copied list at the same index, then calls
 * onSelectionChanged. Tapping a row only forwards its facet through onFacetClicked.
 */
package app.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.capitalize
import app.finder.FinderPresenter
import app.search.model.Facet
import app.search.model.FacetValue
import com.vellarix.crfmobile.R

/**
 * filters is only read here and never reassigned or changed, so an owner that changes the facets
 * must notify the adapter itself.
 */
class FilterAdapter(
    private var filters: ArrayList<Facet>,
    private val presenter: FinderPresenter,
    private val mContext: Context,
    val callback: FilterCallback
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * Holds only the nested adapter from the latest bind that had values; each such bind replaces
     * it, while each row's RecyclerView keeps its own adapter reference.
     */
    private var nestedAdapter: SelectedFiltersAdapter? = null

    /**
     * onSelectionChanged runs after a value is removed from a facet, and onFacetClicked runs when
     * a row's container is tapped.
     */
    interface FilterCallback {
        fun onSelectionChanged()
        fun onFacetClicked(facet: Facet)
    }

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.filter_name)
        val container: ConstraintLayout = view.findViewById(com.appsflyer.R.id.container)
        val selectedFilters: RecyclerView = view.findViewById(R.id.selected_filters)
        val counterFrame: ConstraintLayout = view.findViewById(R.id.flCounter)
        val counterText: TextView = view.findViewById(R.id.tvCounter)
    }

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterViewHolder, b: Int) {
        var filterName = filters[b].facetName
        // Known facet keys map to string resources; any other key is shown as it comes, so a key
        // like "material" stays "material" before the case change below.
        filterName = when (filterName) {
            "color_facet_value" -> mContext.getString(R.string.finder_color)
            "size" -> mContext.getString(R.string.finder_size)
            "brand" -> mContext.getString(R.string.finder_brand)
            "price" -> mContext.getString(R.string.finder_price)
            "categories_2" -> mContext.getString(R.string.finder_categories)
            else -> filterName
        }

        // Lower-casing first means both resource strings and raw keys reach capitalize in one
        // form.
        holder.nameView.text = filterName.lowercase().capitalize()
        // The listener captures b at bind time, and onFilterClicked reads filters[b] only when the
        // tap happens.
        holder.container.setOnClickListener { onFilterClicked(this, b, it) }

        getSelectedFacetValues(b).let { selectedFacetsList ->
            if (selectedFacetsList.isNotEmpty()) {
                // Only values whose selected flag is true are counted, so a facet with 3 values,
                // none selected, hides the counter while the nested list still shows all 3.
                val count = countSelected(selectedFacetsList)
                holder.counterFrame.visibility = when {
                    count > 0 -> View.VISIBLE
                    else -> View.GONE
                }
                holder.counterText.text = count.toString()
                nestedAdapter = SelectedFiltersAdapter(
                    selectedFacetsList,
                    mContext,
                    object : SelectedFiltersAdapter.OnFilterRemovedListener {
                        // The presenter's value goes first and then the same index from the local
                        // copy; both started in the same order, so removing index 1 from [a, b, c]
                        // leaves [a, c] in each.
                        override fun onFilterRemoved(index: Int) {
                            removeFilterAt(this@FilterAdapter, b, index)
                            selectedFacetsList.removeAt(index)
                            callback.onSelectionChanged()
                        }
                    }
                )
                holder.selectedFilters.visibility = View.VISIBLE
                holder.selectedFilters.adapter = nestedAdapter
            } else {
                holder.counterFrame.visibility = View.GONE
                holder.selectedFilters.visibility = View.GONE
            }
        }
    }

    companion object {
        fun removeFilterAt(adapter: FilterAdapter, position: Int, indexToRemove: Int) {
            adapter.removeSelectedFacetValue(position, indexToRemove)
        }
        /**
         * Looks up the facet at the bound position and passes it to the owner.
         */
        private fun onFilterClicked(adapter: FilterAdapter, position: Int, view: View) {
            val facet = adapter.filters[position]
            adapter.callback.onFacetClicked(facet)
        }
    }

    private fun getSelectedFacetValues(position: Int): ArrayList<FacetValue> {
        val selectedFacetValuesList = arrayListOf<FacetValue>()
        // An empty presenter selection yields an empty list, which makes onBindViewHolder hide
        // both the counter and the nested list.
        if (presenter.selectedFacets.isEmpty()) return selectedFacetValuesList

        // The result is a new ArrayList holding the presenter's FacetValue objects, so removing
        // from it leaves the presenter's facetValues list unchanged.
        if (presenter.selectedFacets.any { facet -> facet.facetName == filters[position].facetName }) {
            val index = indexOfFacet(presenter.selectedFacets, position)
            if (index != -1) selectedFacetValuesList.addAll(presenter.selectedFacets[index].facetValues)
        }
        return selectedFacetValuesList
    }

    /**
     * Scans the whole list and keeps overwriting i, so with duplicate names the last match wins:
     * for [size, brand, size] and a row named size it returns 2, and no match gives -1.
     */
    private fun indexOfFacet(facetsWithFiltersSelected: ArrayList<Facet>, pos: Int): Int {
        var i = -1
        facetsWithFiltersSelected.forEachIndexed { j, facet ->
            if (facet.facetName == filters[pos].facetName) i = j
        }
        return i
    }

    private fun countSelected(list: ArrayList<FacetValue>): Int {
        if (list.isEmpty()) return 0
        return list.count { it.selected }
    }

    private fun removeSelectedFacetValue(position: Int, indexToRemove: Int) {
        val index = indexOfFacet(presenter.selectedFacets, position)
        // Only the facet index is range checked; indexToRemove goes to removeAt as given, which
        // throws IndexOutOfBoundsException when it is past the end.
        if (index > -1 && index < presenter.selectedFacets.size) {
            presenter.selectedFacets[index].facetValues.removeAt(indexToRemove)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_list, parent, false))
    }
}
