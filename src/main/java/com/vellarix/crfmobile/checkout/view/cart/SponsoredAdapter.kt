/*
 * Connects the sponsored product grid to ProductAdapter. It passes the ads and the seven product
 * callbacks to the base class unchanged, and only chooses the view holder and the single row
 * layout.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.ProductAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem

class SponsoredAdapter(
    ads: List<ProductItem>,
    onAdClick: (ProductItem) -> Unit,
    onAdAddToCart: (ProductItem, Int) -> Unit,
    onAdAddLessItem: (ProductItem) -> Unit,
    onAdAddMoreItem: (ProductItem, Int) -> Unit,
    onDeleteItem: (ProductItem) -> Unit,
    onAdChangeQuantity: (ProductItem, Int) -> Unit,
    onAdAddToCartSuccess: (ProductItem) -> Unit
) : ProductAdapter<ProductItem>(
    ads,
    onAdClick,
    onAdAddToCart,
    onAdAddLessItem,
    onAdAddMoreItem,
    onDeleteItem,
    onAdChangeQuantity,
    onAdAddToCartSuccess
) {
    /**
     * viewType is ignored. The holder comes from the base class's factory.
     */
    override fun createViewHolder(receiver: View, viewType: Int): RecyclerView.ViewHolder {
        return ProductAdapter.Factory.createViewHolder(receiver)
    }

    /**
     * Every row uses the same layout as the recommended products.
     */
    override fun resolveItemType(
        position: Int,
        obj: ProductItem
    ): Int = R.layout.item_checkout_other_product



}
