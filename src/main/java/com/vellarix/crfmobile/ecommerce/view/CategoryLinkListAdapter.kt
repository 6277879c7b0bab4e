/*
 * Adapts a mutable list of category links to a RecyclerView by extending the generic
 * CategoryLinkAdapter, handing it the links and a click callback that takes a list and the clicked
 * link.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.CategoryLinkAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink

class CategoryLinkListAdapter(links: MutableList<EcommCategoryLink>, clickCallback: (List<EcommCategoryLink>, EcommCategoryLink) -> Unit) :
    CategoryLinkAdapter<EcommCategoryLink>(links,
        clickCallback){

    /**
     * Position and data are ignored, so every row uses one layout and one view type.
     */
    override fun resolveItemType(position: Int, data: EcommCategoryLink): Int {
        return R.layout.item_category_links
    }

    override fun createViewHolder(itemView: View, viewType: Int): RecyclerView.ViewHolder {
        return CategoryLinkAdapter.ViewHolderFactory.createViewHolder(itemView)
    }

}
