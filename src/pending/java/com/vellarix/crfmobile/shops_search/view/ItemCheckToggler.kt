package com.vellarix.crfmobile.shops_search.view

import android.view.View
import adapters.ShopsFilterViewHolder
import app.binding2.DialogShopSearchFiltersBinding
import app.engage.RecyclerItemClickListener

/**
 * Flips the checkbox of the tapped filter row; taps on rows without a bound holder do nothing.
 */
class ItemCheckToggler(private val binding: DialogShopSearchFiltersBinding) :
    RecyclerItemClickListener.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val filterViewHolder =
            binding.shopSearchFilterRecycler.findViewHolderForAdapterPosition(position) as ShopsFilterViewHolder?
        if (filterViewHolder != null) {
            // A null checkbox counts as unchecked, so it would become checked.
            filterViewHolder.getCheckBox()?.setChecked(!(filterViewHolder.getCheckBox()?.isChecked ?: false))
        }
    }
}
