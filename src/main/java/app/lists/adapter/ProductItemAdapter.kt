/*
 * Adapts the products of a single OrderCategory for a RecyclerView and turns each row's actions
 * into calls to constructor callbacks that also receive that category. Each lambda given to the
 * ProductViewHolder reads items[position] when it runs, using the position captured at bind time.
 * Increase and decrease first flag the product as processing. A quantity edit is written into the
 * product before the update callback runs, so the callbacks receive the changed item. Favourite
 * clicks are packaged into OnClickFavModel with a closer that refreshes only this row.
 */
package app.lists.adapter

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory

abstract class ProductItemAdapter(
    private val category: OrderCategory,
    list: MutableList<ProductItem>,
    private val onClickProduct: (ProductItem) -> Unit,
    private val onClickPromotion: (ProductItem) -> Unit,
    private val onClickAllergens: (List<InfoTag>) -> Unit,
    private val onClickFav: (OnClickFavModel) -> Unit,
    private val onClickDelete: (OrderCategory, ProductItem) -> Unit,
    private val onClickTypeOfCuts: (OrderCategory, ProductItem) -> Unit,
    private val onClickIncrease: (OrderCategory, ProductItem) -> Unit,
    private val onClickDecrease: (OrderCategory, ProductItem) -> Unit,
    private val onClickUpdate: (OrderCategory, ProductItem) -> Unit,
    private val onRecover: (OrderCategory, ProductItem) -> Unit,
    private val onClickUpdateProductCut: (OrderCategory, ProductItem) -> Unit
) : BaseListAdapter<ProductItem>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ProductViewHolder).run {
            setOnDetailClick { onClickProduct(items[position]) }
            setOnPromotionClick { onClickPromotion(items[position]) }
            setOnAllergensSelected { tags -> onClickAllergens(tags) }
            setOnFavouriteClick {
                // The closer calls notifyItemChanged for this position only, so finishing the
                // favourite flow redraws one row instead of the whole list.
                onClickFav(
                    OnClickFavModel(
                        category,
                        items[position]
                    ) { notifyItemChanged(position) })
            }
            setOnDeleteClick { onClickDelete(category, items[position]) }
            setOnTypeOfCutsClick { onClickTypeOfCuts(category, items[position]) }
            // increase, decrease, quantity update and cut update
            setCustomButtonListeners(
                { items[position].processing = true
                    // processing is set on the list's item before the callback, so the callback
                    // receives a product already flagged as in progress.
                    onClickIncrease.invoke(
                        category,
                        items[position]
                    )
                },
                { items[position].processing = true
                    onClickDecrease.invoke(
                        category,
                        items[position]
                    )
                },
                { quantity ->
                    items[position].quantity = quantity
                    // quantity was assigned just above, so onClickUpdate gets the product carrying
                    // the newly entered value.
                    onClickUpdate(category, items[position])
                },
                { onClickUpdateProductCut(category, items[position]) }
            )
            setOnRecoverClick {
                onRecover(
                    category,
                    items[position]
                )
            }
        }
    }

    object ProductViewHolderFactory {
        fun createViewHolder(
            view: View,
            listFavMode: Boolean,
            deletionMode: Boolean,
            favoriteProductIconHandler: FavoriteHeartIconProvider?
        ): RecyclerView.ViewHolder {

            // Unlike the category factory, the icon provider has no default here and must be
            // passed, even if null.
            return ProductViewHolder(view, listFavMode, deletionMode, favoriteProductIconHandler)
        }
    }

    companion object {
        /**
         * Bundles what a favourite handler needs: the row's category, its product, and
         * onCloseDialog, which this adapter sets to refresh that row.
         */
        data class OnClickFavModel(
            val category: OrderCategory,
            val product: ProductItem,
            val onCloseDialog: () -> Unit
        )
    }
}
