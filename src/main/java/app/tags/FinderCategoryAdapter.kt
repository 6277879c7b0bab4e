/*
 * Lists the values of one facet as checkbox rows labeled with value and count, colored by each
 * value's selected flag. Binding sets the checkbox and text color from each FacetValue; a click
 * flips the flag, recolors the row and reports the new state through CategoryListener.
 */
package app.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.capitalize
import app.search.model.FacetValue
import com.vellarix.crfmobile.R

/**
 * Toggles write selected straight into the items passed in, so the caller's list always reflects
 * the checkbox state.
 */
class FinderCategoryAdapter(
    private val items: ArrayList<FacetValue>,
    private val mContext: Context,
    private val callback: CategoryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCategorySelected fires when a click turns selected on and onCategoryDeselected when it
     * turns it off; each receives the FacetValue object held in items.
     */
    interface CategoryListener {
        fun onCategoryDeselected(facetValue: FacetValue)
        fun onCategorySelected(facetValue: FacetValue)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds CategoryViewHolder.
        val viewHolder = holder as CategoryViewHolder
        // A value "SHOES" with count 12 becomes "shoes(12)" before capitalize, with no space
        // before the bracket.
        viewHolder.valueView.text = "${items[position].value}(${items[position].count})".lowercase().capitalize()

        updateCheckedColor(viewHolder, position)

        // Set on every bind because RecyclerView reuses holders, and a reused checkbox would
        // otherwise keep the previous row's state.
        viewHolder.checkBox.isChecked = items[position].selected

        // Replaced on each bind so the captured position matches the row now shown.
        viewHolder.checkBox.setOnClickListener {
            onItemClick(viewHolder, position, it)
        }
    }

    private fun onItemClick(holder: CategoryViewHolder, i: Int, view: View) {
        // Checkbox and model flip together before the callback fires, so the listener sees the new
        // selected value.
        holder.checkBox.isChecked = !items[i].selected
        items[i].selected = !items[i].selected

        // selected is read after the flip, so true here means the item was just checked.
        if (items[i].selected) {
            callback.onCategorySelected(items[i])
            updateCheckedColor(holder, i)
        } else {
            callback.onCategoryDeselected(items[i])
            updateCheckedColor(holder, i)
        }
    }

    /**
     * Called at bind as well as after clicks, so a reused row always takes the color of its
     * current item.
     */
    private fun updateCheckedColor(holder: CategoryViewHolder, position: Int) {
        if (items.size >= position && items[position].selected) {
            holder.valueView.setTextColor(
                ContextCompat.getColor(mContext, R.color.carrefourMain)
            )
        } else {
            holder.valueView.setTextColor(
                ContextCompat.getColor(mContext, R.color.carrefourPrimaryText)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.finder_category_item, parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val valueView: TextView = view.findViewById(R.id.value_view)
        val checkBox: CheckBox = view.findViewById(com.appsflyer.R.id.checkbox)
    }
}
