/*
 * Keeps a list of category links with one marked current, binds each row through the base adapter
 * and then attaches a click handler that reports the whole list and the tapped link. The current
 * marker lives on the items' own currentCategory flags, which selectChildLink moves before
 * redrawing every row. Rows must be CategoryLinkViewHolder instances, built by the nested factory.
 */
package adapter

import android.view.View
import adapters2.BaseListAdapter
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink

@StabilityInferred(parameters = 2)
abstract class CategoryLinkListAdapter<T>(
        list:List<T>,
        private val onClickChildLink: (List<EcommCategoryLink>, EcommCategoryLink) -> Unit
)
    : BaseListAdapter<T>(list) {


    /**
     * The position is the one captured when the row was bound, so the link passed is whatever sits
     * at that index in items when the click happens.
     */
    private fun invokeChildClick(position: Int) = onClickChildLink(
            items as List<EcommCategoryLink>,
            items[position] as EcommCategoryLink
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The holder must be a CategoryLinkViewHolder; any other holder type throws
        // ClassCastException here.
        with(holder as CategoryLinkViewHolder) {
            setClickListener { invokeChildClick(position) }
        }
    }

    /**
     * If no item is flagged, find returns null and indexOf(null) yields -1.
     */
    fun indexOfCurrentCategory() = (items as List<EcommCategoryLink>).indexOf(
            (items as List<EcommCategoryLink>).find { item -> item.currentCategory })

    fun selectChildLink(childLink: EcommCategoryLink){
        (items as List<EcommCategoryLink>).find{ it.currentCategory }?.currentCategory = false
        childLink.currentCategory = true
        notifyDataSetChanged()
    }

    object CategoryLinkFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CategoryLinkViewHolder(view)
        }
    }
}
