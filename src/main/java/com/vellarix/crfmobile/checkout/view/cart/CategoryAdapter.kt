/*
 * Connects the checkout category list to CheckoutCategoryAdapter. It passes the categories and all
 * seven product and ad callbacks to the base class unchanged, and only decides which row layout
 * and view holder to use. Every row uses the same layout, and the view holder comes from the base
 * class's factory.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.CheckoutCategoryAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.checkout.CheckoutCategory

class CategoryAdapter(
    categories: List<CheckoutCategory>,
    onProductClick: (ProductItem) -> Unit,
    onProductAddPlusTwo: (CheckoutCategory, ProductItem) -> Unit,
    onProductAddToCart: (CheckoutCategory, ProductItem) -> Unit,
    onProductAddLessItem: (CheckoutCategory, ProductItem) -> Unit,
    onProductAddMoreItem: (CheckoutCategory, ProductItem) -> Unit,
    onProductDeleteItem: (CheckoutCategory, ProductItem) -> Unit,
    onAdAddCategoryOtherProducts: () -> Unit
) : CheckoutCategoryAdapter<CheckoutCategory>(
    categories,
    onProductClick,
    onProductAddPlusTwo,
    onProductAddToCart,
    onProductAddLessItem,
    onProductAddMoreItem,
    onProductDeleteItem,
    onAdAddCategoryOtherProducts
) {

    /**
     * The position and item are ignored, so every category row gets this layout. The viewType that
     * reaches createViewHolder is therefore this layout id each time.
     */
    override fun resolveItemType(position: Int, obj: CheckoutCategory): Int =
        R.layout.item_checkout_category_product

    /**
     * viewType is not read, because there is only one row type.
     */
    override fun createViewHolder(
        receiver: View,
        viewType: Int
    ): RecyclerView.ViewHolder = CheckoutCategoryAdapter.CheckoutCategoryHolderFactory.createViewHolder(receiver)
}
