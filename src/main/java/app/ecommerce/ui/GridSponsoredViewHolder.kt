/*
 * Shows one sponsored row of the product results: an optional banner image that reports the
 * sponsored campaign when tapped, above a two-column vertical grid of the products in the row
 * item's sponsoredProducts. bind saves that list and the row position, builds a new
 * GridSponsoredAdapter, passes it to the sponsoredProductsAdapter callback and then attaches it to
 * the grid. The adapter's lambdas turn taps on a product card into calls on the shared
 * ECommResultAdapterListener. refreshItem uses the list saved by the latest bind to find and
 * rebind one visible card.
 */
package app.ecommerce.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ECommResultAdapter
import app.barcode.FavoriteHeartIconProvider
import app.binding2.SponsoredBannerBinding2
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import action.ProductAction

class GridSponsoredViewHolder(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val eCommResultAdapterListener: ECommResultAdapter.ECommResultAdapterListener,
    private val sponsoredProductsAdapter: (ProductListAdapter<ProductItem>) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = SponsoredBannerBinding2.bind(itemView)
    /**
     * Row position in the outer list. It stays -1 until the first bind and is passed to each new
     * adapter as its mainPosition.
     */
    private var position: Int = -1
    /**
     * Holds the products from the latest bind. refreshItem searches only this list, so before any
     * bind it finds nothing.
     */
    private var sponsoredProducts: List<ProductItem> = emptyList()

    fun bind(data: ProductItem, position: Int) {
        sponsoredProducts = data.sponsoredProducts
        this.position = position

        bindBanner(data.citrusBannerBackground)
        bindBannerClick(data)

        binding.recyclerSponsoredProduct.show()
        // A new adapter is made on every bind, so a recycled holder drops the previous row's
        // product list and position.
        val adapter = createAdapter(sponsoredProducts, favoriteProductIconHandler, this.position)
        sponsoredProductsAdapter(adapter)
        binding.recyclerSponsoredProduct.adapter = adapter
        // A span count of 2 puts two cards on each grid line. For example, five sponsored products
        // take three lines, and the last line holds one card.
        binding.recyclerSponsoredProduct.layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false)
        // The grid sits flush, without start and top margins
        val layoutParams = binding.recyclerSponsoredProduct.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = 0
        layoutParams.topMargin = 0
        binding.recyclerSponsoredProduct.layoutParams = layoutParams
    }

    private fun bindBanner(url: String?) {
        // A null or empty URL hides the banner with setGone. Any other value shows the banner and
        // loads that URL.
        if (url.isNullOrEmpty()) {
            binding.imgBanner.setGone()
        } else {
            binding.imgBanner.show()
            binding.imgBanner.loadImage(url)
        }
    }

    private fun bindBannerClick(product: ProductItem) {
        binding.clBanner.setOnClickListener {
            // The click passes the whole row item, not one of its sponsored products, together
            // with the SEE_SPONSORED_CAMPAIGN action value.
            eCommResultAdapterListener.onProductTagClicked(product, ProductAction.SEE_SPONSORED_CAMPAIGN.value())
        }
    }
    
    fun refreshItem(productItem: ProductItem) {
        // indexOf uses ProductItem equality. The index works as an adapter position because the
        // current adapter was built from this same list.
        val pos = sponsoredProducts.indexOf(productItem)
        if (pos != -1) {
            // Only a card that is currently laid out has a holder. For any other card the lookup
            // gives null and nothing is redrawn here.
            val holder = binding.recyclerSponsoredProduct.findViewHolderForAdapterPosition(pos)
            if (holder is ProductViewHolder) {
                holder.bindProduct(productItem)
            }
        }
    }

    class GridSponsoredAdapter(
        private val sponsoredList: List<ProductItem>,
        private val favoriteHandler: FavoriteHeartIconProvider,
        private val mainPosition: Int,
        onTodoClick: (ProductItem) -> Unit,
        onQuantityChange: (ProductItem, Int) -> Unit,
        onMinusClick: (ProductItem) -> Unit,
        onCartUpdate: (ProductItem, Int) -> Unit,
        onStateUpdate: (ProductItem) -> Unit,
        onAddToCartClick: (ProductItem, Int) -> Unit,
        onFavoriteClick: (ProductItem, Int) -> Unit
    ) : ProductListAdapter<ProductItem>(sponsoredList, favoriteHandler, onTodoClick, onQuantityChange, onMinusClick, onCartUpdate, onStateUpdate, onAddToCartClick, onFavoriteClick) {
        /**
         * Every item uses item_sponsored_product. The factory receives the list size and the outer
         * row position, and viewType is ignored.
         */
        override fun resolveItemType(position: Int, obj: ProductItem): Int = R.layout.item_sponsored_product
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ProductListAdapter.ViewHolderFactory.createViewHolder(view, sponsoredList.size, mainPosition, favoriteHandler)
        }
    }
    
    private fun createAdapter(
        sponsoredList: List<ProductItem>,
        favoriteProductIconHandler: FavoriteHeartIconProvider,
        mainAdapterPosition: Int
    ): ProductListAdapter<ProductItem> {
        return GridSponsoredAdapter(
            sponsoredList,
            favoriteProductIconHandler,
            mainAdapterPosition,
            { product ->
                eCommResultAdapterListener.onProductTagClicked(product, ProductAction.TODO.value())
            },
            { product, quantity ->
                val totalQuantity = product.sellPackUnit ?: 1
                // A product with cuts and no cut chosen yet opens its options instead of going to the cart
                if (!product.cuts.isNullOrEmpty() && product.addedToCart <= 0 && product.typeOfCut.length <= 0) {
                    eCommResultAdapterListener.onQuantityChanged(product, quantity, true, totalQuantity)
                } else {
                    eCommResultAdapterListener.increaseProduct(product, totalQuantity, product.typeOfCut)
                }
            },
            { product ->
                val totalQuantity = -(product.sellPackUnit ?: 1)
                eCommResultAdapterListener.decreaseProduct(product, totalQuantity, product.typeOfCut)
            },
            { product, quantity ->
                eCommResultAdapterListener.changeProduct(product, quantity, product.typeOfCut)
            },
            { product ->
                product.productStateUpdate = false
                eCommResultAdapterListener.changeProduct(product, product.addedToCart, product.typeOfCutToUpdate)
            },
            { product, quantity ->
                if(product.addedToCart == 0){
                    eCommResultAdapterListener.onQuantityChanged(product, quantity, true, 1)
                }
                else {
                    eCommResultAdapterListener.onQuantityChanged(product, quantity, false, 0)
                }
            },
            { product, position ->
                eCommResultAdapterListener.onItemDetailsRequested(position)
                eCommResultAdapterListener.onProductTagClicked(product, ProductAction.ADD_FAVORITE.value())
            }
        )
    }
}
