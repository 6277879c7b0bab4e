/*
 * Keeps track of which category link is current through the currentCategory flag on the items
 * themselves, and redraws the whole list whenever that flag changes. Binding goes through the base
 * list adapter first. A click action is then attached to each CategoryLinkViewHolder2, and it
 * passes the full item list and the tapped item to the constructor callback. selectCategory moves
 * the current mark to another link. enableCurrentChildDescendant sets childDescendantEnabled on
 * the current link, and the view holder uses that flag to pick its border.
 */
package adapter

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink

abstract class CategoryLinkAdapter<T>(list: List<T>, private val onClickParentLink: (List<EcommCategoryLink>, EcommCategoryLink) -> Unit): BaseListAdapter<T>(list) {

    /**
     * onBindViewHolder casts every holder to CategoryLinkViewHolder2, so holders must be created
     * here or be of that type.
     */
    object ViewHolderFactory {

        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CategoryLinkViewHolder2(view)
        }
    }

    /**
     * The base class binds the data first. The click action is then replaced on each bind, so a
     * holder reports the position it was last bound to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
         val viewHolder = holder as CategoryLinkViewHolder2
         viewHolder.setOnClickAction {
            notifyParentClick(position)
        }
    }

    /**
     * Although the adapter is generic in T, the items must be EcommCategoryLink for these casts to
     * hold.
     */
    private fun notifyParentClick(position: Int) {
        val newlist = items as List<EcommCategoryLink>
        onClickParentLink(newlist, items[position] as EcommCategoryLink)
    }

    /**
     * Gives -1 when no link is current, because indexOf(null) finds nothing among non-null links.
     * If the link at position 2 is current, the result is 2.
     */
    fun getCurrentIndex(): Int {
        val data = items as List<EcommCategoryLink>
        return data.indexOf(data.firstOrNull { it.currentCategory })
    }

    fun enableCurrentChildDescendant() {
        // Only -1 is excluded, so any current item, including the first, gets its child descendant
        // enabled.
        if (getCurrentIndex() >= 0) {
            (items[getCurrentIndex()] as? EcommCategoryLink)?.let {
                it.childDescendantEnabled = true
            }
            this.notifyDataSetChanged()
        }
    }

    /**
     * parentLink should be one of the items. Otherwise the old current link is cleared and no
     * visible row is marked.
     */
    fun selectCategory(parentLink: EcommCategoryLink) {
        val data = items as List<EcommCategoryLink>
        data.firstOrNull { it.currentCategory }?.currentCategory = false
        parentLink.currentCategory = true
        notifyDataSetChanged()
    }
}
