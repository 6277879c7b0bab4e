/*
 * On each scroll, checks the on-screen entries of the fragment's result list and asks the
 * presenter to send a peltafen view when such an item newly appears.
 */
package com.vellarix.crfmobile.ecommerce.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeltaFenScrollListener(
    private val manager : LinearLayoutManager,
    private val fragment: EcommerceResultFragment
): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Clamps to 0 because the layout manager reports -1 when nothing is visible.
        val firstVisibleItem: Int =
            manager.findFirstVisibleItemPosition()
                .coerceAtLeast(0)
        val lastVisibleItem: Int =
            manager.findLastVisibleItemPosition().coerceAtMost(fragment.listResultsItem.lastIndex)
        // An empty result list gives a lastIndex of -1, so this check skips it; subList's end is
        // exclusive, so positions 3..5 take subList(3, 6).
        if (firstVisibleItem <= lastVisibleItem) {
            val visible = fragment.listResultsItem.subList(firstVisibleItem, lastVisibleItem+1)
            val containsPeltaFen = visible.any { prodcutItem -> prodcutItem.type == "peltafen" }
            // priceFlag holds the previous result, so the presenter fires only when a peltafen
            // item enters view, not on every scroll.
            if (containsPeltaFen && !fragment.priceFlag) {
                fragment.mPresenter.sendPeltaFenView()
            }
            fragment.priceFlag = containsPeltaFen
        }
    }
}
