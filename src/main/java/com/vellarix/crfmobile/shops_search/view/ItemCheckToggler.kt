package com.vellarix.crfmobile.shops_search.view

import android.view.View
import app.binding2.DialogShopSearchFiltersBinding
import app.engage.RecyclerItemClickListener
import app.mall.ui.FilterViewHolder

/**
 * A tap on a row of the shop filter dialog flips that row's check box; the choice is read back
 * from the rows when the dialog is done.
 */
class ItemCheckToggler(
    private val binding: DialogShopSearchFiltersBinding
) : RecyclerItemClickListener.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        val holder = binding.shopSearchFilterRecycler.findViewHolderForAdapterPosition(position) as FilterViewHolder?
        holder?.getCheckBox()?.toggle()
    }
}
