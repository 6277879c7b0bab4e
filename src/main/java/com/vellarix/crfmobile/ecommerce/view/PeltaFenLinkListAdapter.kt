/*
 * Adapts a mutable list of category links to a RecyclerView through the aliased ChildLinkAdapter
 * base, using the item_child_links layout and that base's CategoryLinkFactory for view holders.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.CategoryLinkListAdapter as ChildLinkAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink

class PeltaFenLinkListAdapter(links: MutableList<EcommCategoryLink>, clickCallback: (List<EcommCategoryLink>, EcommCategoryLink) -> Unit) :
    ChildLinkAdapter<EcommCategoryLink>(links,
        clickCallback) {
    /**
     * Position and data are ignored, so all rows share one view type.
     */
    override fun resolveItemType(position: Int, data: EcommCategoryLink): Int {
        return R.layout.item_child_links
    }

    override fun createViewHolder(itemView: View, viewType: Int): RecyclerView.ViewHolder {
        return ChildLinkAdapter.CategoryLinkFactory.createViewHolder(itemView)
    }

}
