/*
 * Binds product rows in a list whose items must all be ProductItem and whose holders must all be
 * ProductViewHolder. Each bind runs the base binding, stores the row index on the item, then
 * connects the holder's click, cart-button, cut and favourite events to the constructor lambdas.
 * The handlers look up the item when the event fires, using the index captured at bind time.
 * ProductViewHolderFactory builds the matching holder for each row.
 */
package app.finder.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import app.barcode.FavoriteHeartIconProvider
import com.vellarix.crfmobile.ecommerce.model.ProductItem

abstract class ProductListAdapter<T>(
        list: List<T>,
        private val favoriteProductIconHandler: FavoriteHeartIconProvider,
        private val onClickProduct: (product: ProductItem) -> Unit,
        private val onClickIncrease: (product: ProductItem, positionProduct: Int) -> Unit,
        private val onClickDecrease: (product: ProductItem) -> Unit,
        private val onClickChange: (product: ProductItem, quantity: Int) -> Unit,
        private val onClickUpdate: (product: ProductItem) -> Unit,
        private val onClickCutSelector: (product: ProductItem, position: Int) -> Unit,
        private val onClickFavorite: (product: ProductItem, position: Int) -> Unit
) : BaseListAdapter<T>(list) {

    /**
     * Runs the base binding first, then attaches listeners. Rebinding a recycled holder replaces
     * its listeners, so they always refer to the most recent position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (items[position] as ProductItem).innerAdapterPosition = position

        // The holder must be a ProductViewHolder, or the cast throws. The listener setters used
        // below exist only on that type.
        with(holder as ProductViewHolder) {
            // Each lambda captures the bind-time position and reads items[position] only when the
            // click happens. The callback therefore receives whatever item sits at that index at
            // that moment.
            setOnItemClickListener { onClickProduct.invoke(items[position] as ProductItem) }
            // Four button events map to four callbacks. Increase also passes the position, and
            // change forwards the new quantity `it` as reported by the button.
            setCustomButtonListeners(functionIncreased = {
                onClickIncrease.invoke(items[position] as ProductItem, position)
            }, functionDecreased = {
                onClickDecrease.invoke(items[position] as ProductItem)
            }, functionChange = {
                onClickChange.invoke(items[position] as ProductItem, it)
            }, functionUpdate = {
                onClickUpdate.invoke(items[position] as ProductItem)
            })
            setOnCutClickListener {
                onClickCutSelector.invoke((items[position] as ProductItem), position)
            }
            setOnFavoriteClickListener {
                onClickFavorite.invoke((items[position] as ProductItem), position)
            }
        }
    }

    /**
     * Component which knows how to create [RecyclerView.ViewHolder] for [ProductItem].
     */
    object ProductViewHolderFactory {
        /**
         * Create new instance of [RecyclerView.ViewHolder] for [ProductItem].
         *
         * @param view: The [View] to be hold.
         * @param spanCount: The total count of spans of the recyclerview.
         * @param mainAdapterPosition: The relative position of the recyclerview with other items.
         */
        fun create(
                view: View,
                spanCount: Int,
                mainAdapterPosition: Int,
                favoriteProductIconHandler: FavoriteHeartIconProvider
        ): RecyclerView.ViewHolder {
            // Passes the heart icon provider through so the holder can choose the favourite
            // drawable when it binds.
            return ProductViewHolder(view, spanCount, mainAdapterPosition, favoriteProductIconHandler)
        }
    }
}
