/*
 * Shows CreditCard items in one checkout row layout and passes clicks to the base adapter's
 * callback.
 */
package com.vellarix.crfmobile.checkout.view.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.card4.CreditCard
import com.vellarix.crfmobile.R
import app.checkout.ui.CreditCardAdapterBase

class CreditCardAdapter(
        mList: List<CreditCard>,
        onClick: (CreditCard) -> Unit
) : CreditCardAdapterBase<CreditCard>(mList, onClick) {

    /**
     * Every item maps to the same layout, whatever its position.
     */
    override fun resolveItemType(
        position: Int,
        item: CreditCard
    ): Int = R.layout.item_checkout_credit_card

    /**
     * Holder creation for any view type is handed to the base class's factory.
     */
    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        CreditCardAdapterBase.CreditCardViewHolderFactory.createViewHolder(view)
}
