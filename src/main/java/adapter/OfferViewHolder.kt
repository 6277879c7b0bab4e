/*
 * Binds one offer row: a title, a button that hands the item's url to the listener, and a
 * horizontal carousel whose SponsoredProductAdapter reports each product interaction back through
 * that same listener. Each bind installs a new layout manager and a new adapter, so a recycled
 * holder shows only the new item's products.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.ProductAction
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ActionComponentBinding2
import app.ecommerce.ui.SponsoredProductViewHolder.SponsoredProductAdapter
import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * Offer row of the result list (type "offer"): the item's name as title, its url behind the
 * "all products" button and its products (sponsoredProducts) in a horizontal carousel.
 */
class OfferViewHolder(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val eCommResultAdapterListener: ECommResultAdapter.ECommResultAdapterListener
) : RecyclerView.ViewHolder(view) {

    private val binding = ActionComponentBinding2.bind(view)

    fun bind(item: ProductItem, position: Int) {
        binding.title.text = item.name
        binding.allProductsButton.setOnClickListener {
            // A null url makes the button do nothing.
            item.url?.let { eCommResultAdapterListener.onUrlOpened(it) }
        }
        binding.resultList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // The lambdas map carousel events to listener calls. Add and remove step by the product's
        // sellPackUnit, or by 1 when it is null, so a pack of 6 gives +6 and -6. The
        // quantity-changed callback passes true and 1 when the product is not yet in the cart
        // (addedToCart == 0), and false and 0 otherwise. The row's position is handed to the
        // adapter.
        binding.resultList.adapter = SponsoredProductAdapter(
            item.sponsoredProducts, favoriteProductIconHandler, position,
            { eCommResultAdapterListener.onProductTagClicked(it, ProductAction.TODO.value()) },
            { product, _ -> eCommResultAdapterListener.increaseProduct(product, product.sellPackUnit ?: 1, product.typeOfCut) },
            { product -> eCommResultAdapterListener.decreaseProduct(product, -(product.sellPackUnit ?: 1), product.typeOfCut) },
            { product, quantity -> eCommResultAdapterListener.changeProduct(product, quantity, product.typeOfCut) },
            { product -> eCommResultAdapterListener.changeProduct(product, product.addedToCart, product.typeOfCutToUpdate) },
            { product, inner -> eCommResultAdapterListener.onQuantityChanged(product, inner, product.addedToCart == 0, if (product.addedToCart == 0) 1 else 0) },
            { product, inner ->
                eCommResultAdapterListener.onItemDetailsRequested(inner)
                // Details are requested before the favorite tag is reported.
                eCommResultAdapterListener.onProductTagClicked(product, ProductAction.ADD_FAVORITE.value())
            }
        )
    }
}
