/*
 * Lists the coupon savings through BaseRecyclerAdapter, which gets only the items. Every row has
 * one layout and one view holder factory.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.BaseRecyclerAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CouponAccumulatedCheckout

class SavingsAdapter(
    items: List<CouponAccumulatedCheckout>
) : BaseRecyclerAdapter<CouponAccumulatedCheckout>(items) {

    /**
     * viewType is not used, because there is only one row type.
     */
    override fun createViewHolder(
        receiver: View,
        viewType: Int
    ): RecyclerView.ViewHolder = BaseRecyclerAdapter.ViewHolderFactory.create(receiver)

    /**
     * Every row uses this layout, whatever its position or item.
     */
    override fun resolveItemType(
        position: Int,
        obj: CouponAccumulatedCheckout
    ): Int = R.layout.item_saving_checkout
}
