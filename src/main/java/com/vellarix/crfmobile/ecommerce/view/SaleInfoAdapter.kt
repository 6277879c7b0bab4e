/*
 * Adapts SaleInfo items for a RecyclerView on top of BaseSaleInfoAdapter. resolveItemType returns
 * item_tissue_info for every item, and view holders come from the base class's
 * SaleInfoViewHolderFactory.
 */
package com.vellarix.crfmobile.ecommerce.view

import adapter.BaseSaleInfoAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.SaleInfo

class SaleInfoAdapter(objectList: List<SaleInfo>, onClick: (SaleInfo) -> Unit)
    : BaseSaleInfoAdapter<SaleInfo>(objectList, onClick) {

    override fun resolveItemType(position: Int, obj: SaleInfo): Int {
        return R.layout.item_tissue_info
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return BaseSaleInfoAdapter.SaleInfoViewHolderFactory.createViewHolder(view)
    }
}
