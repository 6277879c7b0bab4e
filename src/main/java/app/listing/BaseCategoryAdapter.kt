/*
 * Base adapter for a row of category links that tracks one selected category and reports each tap
 * with the full list and the tapped entry.
 */
package app.listing

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.OrderCategory

abstract class BaseCategoryAdapter<T> (
    list: List<T>,
    private val onClickCategoryLink: (List<OrderCategory>, OrderCategory) -> Unit,
) : BaseListAdapter<T>(list) {

    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CategoryViewHolder(view)
        }
    }

    /**
     * The position is captured at bind time. selectCategory redraws all rows, so listeners are set
     * again after each change of selection.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CategoryViewHolder).setOnLinkClickListener { invokeCategoryClick(position) }
    }

    private fun  invokeCategoryClick(position: Int) {
        onClickCategoryLink(items as List<OrderCategory>, items[position] as OrderCategory)
    }

    /**
     * Matching is by name: the first entry with an equal name becomes selected, and if none
     * matches, no entry stays selected.
     */
    fun selectCategory(categoryLink: OrderCategory) {
        (items as List<OrderCategory>).find { it.selected }?.selected = false

        (items as List<OrderCategory>).find { it.name == categoryLink.name }?.selected = true
        notifyDataSetChanged()
    }
}
