/*
 * Renders product rows and routes each row's user actions to the callbacks passed to the
 * constructor. onBindViewHolder runs the base binding first and then attaches listeners to the
 * holder, which must be a ProductViewHolder such as those built by ProductViewHolderFactory.
 * indexOfProduct lets callers find a product's position in the current items.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import app.barcode.FavoriteHeartIconProvider
import app.ecommerce.ui.ProductViewHolder
import com.vellarix.crfmobile.ecommerce.model.ProductItem

abstract class BaseProductAdapter<T>(
    list: List<T>,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val onClickProduct: (ProductItem) -> Unit,
    private val onClickIncrease: (ProductItem, Int) -> Unit,
    private val onClickDecrease: (ProductItem) -> Unit,
    private val onClickChange: (ProductItem, Int) -> Unit,
    private val onClickUpdate: (ProductItem) -> Unit,
    private val onClickCutSelector: (ProductItem, Int) -> Unit,
    private val onClickFavorite: (ProductItem) -> Unit,
) : BaseListAdapter<T>(list) {

    /**
     * Builds the holder type that onBindViewHolder casts to; num and the handler are passed
     * through, and the third argument is always -1.
     */
    object ProductViewHolderFactory {
        fun create(
            view: View,
            num: Int,
            favoriteProductIconHandler: FavoriteHeartIconProvider
        ): RecyclerView.ViewHolder {
            return ProductViewHolder(view, num, -1, favoriteProductIconHandler)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, so the listeners below are set on top of whatever it
        // configured.
        super.onBindViewHolder(holder, position)

        (holder as ProductViewHolder).apply {

            // Each listener looks up items[position] when it fires, not when it is bound, and
            // casts it to ProductItem, so the element at that index must be a ProductItem then.
            setOnItemClickListener { onClickProduct(items[position] as ProductItem) }

            // The four callbacks are, in order, increase, decrease, quantity change and update;
            // only increase also receives the row position.
            setAddCartListener(
                { onClickIncrease(items[position] as ProductItem, position) },
                { onClickDecrease(items[position] as ProductItem) },
                { qty -> onClickChange(items[position] as ProductItem, qty) },
                { onClickUpdate(items[position] as ProductItem) }
            )

            setOnCutSelectionClickListener { onClickCutSelector(items[position] as ProductItem, position) }

            setOnCardClickListener { onClickFavorite(items[position] as ProductItem) }
        }
    }

    /**
     * Matches by equals and returns the first matching index, or -1 when the product is not in the
     * list.
     */
    fun indexOfProduct(product: ProductItem) = (items as List<*>).indexOf(product)
}
