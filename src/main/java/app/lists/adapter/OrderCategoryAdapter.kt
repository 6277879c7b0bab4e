/*
 * Adapts a list of OrderCategory entries for a RecyclerView and routes every action raised by a
 * category row to callbacks supplied at construction. The factory creates OrderCategoryViewHolder
 * instances. On every bind, onBindViewHolder points each of the holder's click setters at the
 * matching constructor lambda, which receives the category and product the holder reports.
 */
package app.lists.adapter

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory

abstract class OrderCategoryAdapter(
    list: MutableList<OrderCategory>,
    private val functionDetail: (ProductItem) -> Unit,
    private val functionPromotion: (ProductItem) -> Unit,
    private val functionAllergens: (List<InfoTag>) -> Unit,
    private val functionFav: (OrderCategory, ProductItem, () -> Unit) -> Unit,
    private val functionDelete: (OrderCategory, ProductItem) -> Unit,
    private val functionCuts: (OrderCategory, ProductItem) -> Unit,
    private val functionIncrease: (OrderCategory, ProductItem) -> Unit,
    private val functionDecrease: (OrderCategory, ProductItem) -> Unit,
    private val functionUpdate: (OrderCategory, ProductItem) -> Unit,
    private val functionRecoverDeleted: (OrderCategory, ProductItem) -> Unit,
    private val functionUpdateProductCut: (OrderCategory, ProductItem) -> Unit
) : BaseListAdapter<OrderCategory>(list) {

    /**
     * Replaces the backing list wholesale and requests a full rebind, so every visible row is
     * redrawn even when only one category changed.
     */
    fun updateList(listUpdated: MutableList<OrderCategory>) {
        items = listUpdated
        notifyDataSetChanged()
    }

    /**
     * Listeners are set again on every bind, so a recycled holder always forwards to this
     * adapter's lambdas instead of keeping its earlier wiring.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as OrderCategoryViewHolder).run {
            setOnDetailClick { product -> functionDetail(product) }
            setOnPromotionClick { product -> functionPromotion(product) }
            setOnAllergensClick { tags -> functionAllergens(tags) }
            // The holder's onClose lambda is handed through untouched, so the favourite handler
            // can signal completion back to the holder.
            setOnFavoriteClick { category, product, onClose ->
                functionFav(
                    category,
                    product,
                    onClose
                )
            }
            setOnDeleteClick { category, product -> functionDelete(category, product) }
            setOnTypeOfCutsClick { category, product -> functionCuts(category, product) }
            setOnIncreaseClick { category, product ->
                functionIncrease(category, product)
            }
            setOnDecreaseClick { category, product ->
                functionDecrease(category, product)
            }
            setOnUpdateClick { updatedCategory, product ->
                functionUpdate(updatedCategory, product)
            }
            setOnRecoverClick { category, product ->
                functionRecoverDeleted(category, product)
            }
            setOnUpdateProductCutClick { updatedCategory, product ->
                functionUpdateProductCut(updatedCategory, product)
            }
        }
    }

    object OrderCategoryViewHolderFactory {
        /**
         * The icon provider defaults to null, so callers can omit it.
         */
        fun createViewHolder(
            view: View,
            listFavMode: Boolean,
            deletionMode: Boolean,
            favoriteProductIconHandler: FavoriteHeartIconProvider? = null
        ): RecyclerView.ViewHolder {
            return OrderCategoryViewHolder(
                view,
                listFavMode,
                deletionMode,
                favoriteProductIconHandler
            )
        }
    }
}
