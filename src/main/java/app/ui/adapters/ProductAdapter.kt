/*
 * Abstract product list adapter: each bound row's ProductItemViewHolder gets listeners that look
 * up the row's item and forward it to one of seven callbacks for opening, cart quantity changes,
 * cut selection and favorites.
 */
package app.ui.adapters

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.ProductItem

abstract class ProductAdapter<T>(
    list: List<T>,
    private val onClickProduct: (ProductItem) -> Unit,
    private val onClickIncrease: (ProductItem, Int) -> Unit,
    private val onClickDecrease: (ProductItem) -> Unit,
    private val onClickChange: (ProductItem, Int) -> Unit,
    private val onClickUpdate: (ProductItem) -> Unit,
    private val onClickCutSelector: (ProductItem, Int) -> Unit,
    private val onClickFavorite: (ProductItem) -> Unit
) : BaseListAdapter<T>(list) {

    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return ProductItemViewHolder(view)
        }
    }

    /**
     * Base binding runs first; the holder cast only holds for views made by Factory.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ProductItemViewHolder).apply {
            setOnItemClick {
                onClickProduct(items[position] as ProductItem)
            }
            // Position is captured at bind time, so each cart action reads whatever item sits at
            // that index when tapped; increase and cut also pass that index along.
            setAddCartListener(
                functionIncreased = { onClickIncrease(items[position] as ProductItem, position) },
                functionDecreased = { onClickDecrease(items[position] as ProductItem) },
                functionChange = { quantity ->
                    onClickChange(items[position] as ProductItem, quantity)
                },
                functionUpdate = { onClickUpdate(items[position] as ProductItem) }
            )
            setOnCutClick { onClickCutSelector(items[position] as ProductItem, position) }
            setOnCardClick { onClickFavorite(items[position] as ProductItem) }
        }
    }

    /**
     * Uses equals and returns the first matching index, or -1 when the product is absent.
     */
    fun indexOfProduct(product: ProductItem) = (items as List<*>).indexOf(product)
}
