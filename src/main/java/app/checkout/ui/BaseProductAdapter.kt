/*
 * Connects product rows in one checkout category to callbacks for detail, quantity change, delete,
 * recover and variable weight. The holder is created by CategoryFactory and cast back in
 * onBindViewHolder. Each listener reads the item at the position bound at that time, casts it to
 * ProductItem, and passes it on with the adapter's fixed category. Some handlers change the item
 * before the callback runs, so the callback sees the updated item.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.checkout.CheckoutCategory

abstract class BaseProductAdapter<T>(
        private val category: CheckoutCategory,
        list: List<T>,
        private val onClickProduct: (ProductItem) -> Unit,
        private val onClickIncrease: (CheckoutCategory, ProductItem) -> Unit,
        private val onClickDecrease: (CheckoutCategory, ProductItem) -> Unit,
        private val onClickDelete: (CheckoutCategory, ProductItem) -> Unit,
        private val onClickUpdate: (CheckoutCategory, ProductItem) -> Unit,
        private val onClickRecover: (CheckoutCategory, ProductItem) -> Unit,
        private val onClickVariableWeight: () -> Unit) : BaseListAdapter<T>(list) {

    object CategoryFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return ProductCartViewHolder(view)
        }
    }

    /**
     * Every listener captures this bind's position. A rebind replaces them, so the index matches
     * the item last shown in the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val viewHolder = holder as ProductCartViewHolder

        viewHolder.setDetailListener {
            onClickProduct(items[position] as ProductItem)
        }

        // Increase and decrease set processing to true before the callback. Whatever the row draws
        // for a pending change can then be based on the item while the request runs. Update writes
        // the entered quantity into the item first, so onClickUpdate receives, for example,
        // quantity 3 already set. The product-cut handler does nothing.
        viewHolder.setQuantityListeners(functionIncreased = {
            (items[position] as ProductItem).processing = true
            onClickIncrease(category, items[position] as ProductItem)
        }, functionDecreased = {
            (items[position] as ProductItem).processing = true
            onClickDecrease(category, items[position] as ProductItem)
        }, functionUpdate = { quantity ->
            (items[position] as ProductItem).quantity = quantity
            onClickUpdate(category, items[position] as ProductItem)
        }, functionUpdateProductCut = { })

        viewHolder.setDeleteListener {
            onClickDelete(category, items[position] as ProductItem)
        }
        viewHolder.setRecoverListener {
            onClickRecover(category, items[position] as ProductItem)
        }

        // Reports only that the variable-weight control was tapped. No item or category is passed.
        viewHolder.setVariableWeightListener {
            onClickVariableWeight()
        }
    }
}
