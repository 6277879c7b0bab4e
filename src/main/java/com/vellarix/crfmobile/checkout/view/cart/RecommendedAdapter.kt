/*
 * Connects the recommended-product grids to RecommendedProductAdapterBase. It passes the products
 * and the click, add and change callbacks to the base class unchanged, and only chooses the row
 * layout and view holder.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.RecommendedProductAdapterBase
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.RecommendedProduct

class RecommendedAdapter(
    products: List<RecommendedProduct>,
    onProductClick: (RecommendedProduct) -> Unit,
    onAdItemAddToCart: (RecommendedProduct) -> Unit,
    onAdChangeQuantity: (RecommendedProduct) -> Unit

) : RecommendedProductAdapterBase<RecommendedProduct>(
    products,
    onProductClick,
    onAdItemAddToCart,
    onAdChangeQuantity
) {
    /**
     * viewType is not read. The holder always comes from the base class's factory.
     */
    override fun createViewHolder(
        receiver: View,
        viewType: Int
    ): RecyclerView.ViewHolder = RecommendedProductAdapterBase.RecommendedProductViewHolderFactory.createViewHolder(receiver)

    /**
     * Every row uses the same layout, which SponsoredAdapter uses as well.
     */
    override fun resolveItemType(
        position: Int,
        obj: RecommendedProduct
    ): Int = R.layout.item_checkout_other_product
}
