/*
 * Binds product rows and turns each row's taps and quantity buttons into calls to the product
 * callbacks passed to the constructor. On each bind, the listeners capture the row position and
 * look the item up by that position with a cast to ProductItem, so every element of items must be
 * a ProductItem. The increase, decrease and quantity handlers set the item's processing flag or
 * quantity before the callback runs. markProductAdded lets callers record a cart result on the
 * matching row.
 */
package adapters

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.ProductItem

abstract class ProductItemAdapter<T>(
    items : List<T>,
    private val onClickProduct: (ProductItem) -> Unit,
    private val onClickProductAdd: (ProductItem) -> Unit,
    private val onClickIncrease : (ProductItem) -> Unit,
    private val onClickDecrease : (ProductItem) -> Unit,
    private val onClickUpdate : (ProductItem) -> Unit,
    private val onClickUpdateProductCut : (ProductItem) -> Unit
) : BaseListAdapter<T>(items) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ProductViewHolder).apply {
            setDetailClickListener { onProductClick(position) }
            setDetailClickListener { onProductTitleClick(position) }
            setCustomButtonListeners(
                functionIncreased = { startIncrease(position) },
                functionDecreased = { startDecrease(position) },
                functionUpdate ={ quantity -> onQuantityChanged(position, quantity)},
                functionUpdateProductCut = { onProductCutUpdate(position) }
            )
        }
    }

    object ProductViewHolderFactory {
        fun createViewHolder(view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder =
            ProductViewHolder(view)
    }


    private fun onProductCutUpdate(position: Int) {
        (onClickUpdateProductCut)(items[position] as ProductItem)
    }

    private fun onProductClick(position: Int) {
        (onClickProduct)(items[position] as ProductItem)
    }

    private fun onProductTitleClick(position: Int) {
        (onClickProduct)(items[position] as ProductItem)
    }

    private fun startIncrease(position: Int) {
        (items[position] as ProductItem).processing = true
        (onClickIncrease)(items[position] as ProductItem)
    }

    private fun startDecrease(position: Int) {
        (items[position] as ProductItem).processing = true
        (onClickDecrease)(items[position] as ProductItem)
    }

    /**
     * A quantity of 0 or more is stored on the item and passed to onClickUpdate, while a negative
     * value such as -1 only clears processing and calls nothing.
     */
    private fun onQuantityChanged(position: Int, quantity: Int) {
        if (quantity >= 0) {
            (items[position] as ProductItem).quantity = quantity
            (onClickUpdate)(items[position] as ProductItem)
        } else {
            (items[position] as ProductItem).processing = false
        }
    }

    /**
     * Returns the index of the first item whose id equals the product's, setting its addedToCart
     * and, when limit is true, limitExceeded. With ids 5, 7, 9 and product id 7 the result is 1.
     * It returns -1 if nothing matches.
     */
    fun markProductAdded(product: ProductItem?, quantity: Int, limit: Boolean): Int {
        var index = -1
        var found = false
        var i = 0
        while (i < items.size && !found) {
            if ((items[i] as ProductItem).id == product?.id) {
                product.loadingView = false
                (items[i] as ProductItem).addedToCart = quantity
                found = true
                index = i
                if (limit) (items[i] as ProductItem).limitExceeded = true
            }
            i++
        }
        return index
    }
}
