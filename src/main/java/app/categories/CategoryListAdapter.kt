/*
 * Base adapter for a flat category list of CategoryItemViewHolders. A tap on a row or its button
 * sends that item, cast to EcommerceCategory, to the constructor's onClick.
 */
package app.categories

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.EcommerceCategory

abstract class CategoryListAdapter<T>(
    list: List<T>,
    private val onClick: (EcommerceCategory) -> Unit
) : BaseListAdapter<T>(list) {


    object CategoryItemViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CategoryItemViewHolder(view)
        }
    }

    fun updateList(listUpdated: List<T>) {
        items = listUpdated.toMutableList()
        // This rebinds every row, so each click handler gets its current position again.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val categoryItemViewHolder = holder as CategoryItemViewHolder
        categoryItemViewHolder.setOnClick { onItemClick(position) }
    }

    private fun onItemClick(position: Int) {
        // The position is fixed at bind time, but the item is read from items only when the tap
        // happens. The cast throws if T is not EcommerceCategory.
        val category = items[position] as EcommerceCategory
        onClick(category)
    }
}
