/*
 * Binds list items to product view holders and routes each holder's clicks to the callbacks passed
 * to the constructor. These clicks cover opening a product, the four cart-quantity actions, the
 * cut selector and the card. On each bind the base adapter binds first, then the item's
 * innerAdapterPosition is set to the bound position, then every listener is reattached. Although
 * the class is generic in T, binding casts every item to ProductItem and every holder to
 * ProductViewHolder, so both must hold for any list it is given. The nested factory creates that
 * same holder type, passing the heart icon provider through.
 */
package app.ecommerce.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import com.vellarix.crfmobile.ecommerce.model.ProductItem

@StabilityInferred(parameters = 0)
abstract class ProductListAdapter<T>(
    list: List<T>,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val onClickProduct: (productItem: ProductItem) -> Unit,
    private val onClickIncrease: (productItem: ProductItem, position: Int) -> Unit,
    private val onClickDecrease: (productItem: ProductItem) -> Unit,
    private val onClickChange: (productItem: ProductItem, quantity: Int) -> Unit,
    private val onClickUpdate: (productItem: ProductItem) -> Unit,
    private val onClickCutSelector: (productItem: ProductItem, position: Int) -> Unit,
    private val onClickFavorite: (productItem: ProductItem, position: Int) -> Unit,
) : BaseListAdapter<T>(list) {

    /**
     * Creates the concrete holder type that onBindViewHolder casts to, so holders built here
     * satisfy that cast.
     */
    object ViewHolderFactory {
        fun createViewHolder(
            view: View,
            num: Int,
            mainAdapterPosition: Int,
            favoriteProductIconHandler: FavoriteHeartIconProvider
        ): RecyclerView.ViewHolder =
            ProductViewHolder(view, num, mainAdapterPosition, favoriteProductIconHandler)
    }

    /** Where the product sits in this strip (-1 when it is not there). */
    fun indexOfProduct(product: Any): Int = (items as List<Any?>).indexOf(product)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The base binding runs before this adapter records the position and replaces listeners.
        super.onBindViewHolder(holder, position)
        (items[position] as ProductItem).innerAdapterPosition = position
        (holder as ProductViewHolder).apply {
            // Each listener reads items[position] when clicked, not when bound, so a click reaches
            // whatever item sits at the bind-time index at that moment.
            setOnItemClickListener { onClickProduct(items[position] as ProductItem) }
            // The four lambdas are positional: increase, decrease, change (forwarding the holder's
            // quantity as it) and update. Their order must match setAddCartListener's parameters.
            setAddCartListener(
                {
                    onClickIncrease(items[position] as ProductItem, position)
                },
                {
                    onClickDecrease(items[position] as ProductItem)
                },
                {
                    onClickChange(items[position] as ProductItem, it)
                },
                {
                    onClickUpdate(items[position] as ProductItem)
                }
            )
            setOnCutSelectionClickListener {
                onClickCutSelector(items[position] as ProductItem, position)
            }
            // A card click goes to the favorite callback, not to onClickProduct, together with the
            // bind-time position.
            setOnCardClickListener {
                onClickFavorite(items[position] as ProductItem, position)
            }
        }
    }

}
