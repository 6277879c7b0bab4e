/*
 * Adapts Seller items for a RecyclerView, passing the buy and more-info callbacks straight to
 * SellerListAdapter. Every item resolves to item_seller, and view holders come from
 * SellerListAdapter's SellerViewHolderFactory.
 */
package com.vellarix.crfmobile.ecommerce.view

import adapter.SellerListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Seller

class SellerAdapter(objectList: List<Seller>, onBuyClick: (Seller) -> Unit, onViewMoreInfoClick: (Seller) -> Unit)
    : SellerListAdapter<Seller>(objectList, onBuyClick, onViewMoreInfoClick) {

    override fun resolveItemType(position: Int, obj: Seller): Int {
        return R.layout.item_seller
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return SellerListAdapter.SellerViewHolderFactory.createViewHolder(view)
    }
}
