/*
 * Adapts Advantage items for a RecyclerView on top of BaseAdvantageAdapter, which receives the
 * list and click callback unchanged; view holders come from its nested AdvantageViewHolderFactory.
 */
package com.vellarix.crfmobile.ecommerce.view

import adapter.BaseAdvantageAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Advantage

class AdvantageAdapter(objectList: List<Advantage>, onClick: (Advantage) -> Unit)
    : BaseAdvantageAdapter<Advantage>(objectList, onClick) {

    /**
     * Position and item are both ignored, so every row resolves to item_advantage.
     */
    override fun resolveItemType(position: Int, obj: Advantage): Int {
        return R.layout.item_advantage
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return BaseAdvantageAdapter.AdvantageViewHolderFactory.createViewHolder(view)
    }
}
