/*
 * Adapts Promotion items for a RecyclerView by extending adapter.PromotionAdapter, imported as
 * BasePromotionAdapter so it does not clash with this class's own name. resolveItemType returns
 * item_promotion for every item.
 */
package com.vellarix.crfmobile.ecommerce.view

import adapter.PromotionAdapter as BasePromotionAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion

class PromotionAdapter(objectList: List<Promotion>, onClick: (Promotion) -> Unit)
    : BasePromotionAdapter<Promotion>(objectList, onClick) {

    override fun resolveItemType(position: Int, obj: Promotion): Int {
        return R.layout.item_promotion
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return BasePromotionAdapter.PromotionViewHolderFactory.createViewHolder(view)
    }
}
