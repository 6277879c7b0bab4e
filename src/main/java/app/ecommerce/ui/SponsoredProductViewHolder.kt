/*
 * Shows a sponsored row as an optional campaign banner over a horizontally scrolling list of the
 * row item's sponsored products. bind stores the product list and row position, attaches a new
 * SponsoredProductAdapter to the list and then hands that adapter to the sponsoredProductsAdapter
 * callback. Card taps travel through the adapter's lambdas to the shared
 * ECommResultAdapterListener as cart, favorite and tag actions. refreshItem depends on the list
 * kept from the latest bind to locate and redraw a single visible card.
 */
package app.ecommerce.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ECommResultAdapter
import app.barcode.FavoriteHeartIconProvider
import app.binding2.SponsoredBannerBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import action.ProductAction

class SponsoredProductViewHolder(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val eCommResultAdapterListener: ECommResultAdapter.ECommResultAdapterListener,
    private val sponsoredProductsAdapter: (ProductListAdapter<ProductItem>) -> Unit

) : RecyclerView.ViewHolder(view) {

    private val binding = SponsoredBannerBinding.bind(itemView)
    /**
     * Outer row position, which is -1 before the first bind. Each adapter receives it as its
     * mainPosition.
     */
    private var position: Int = -1
    /**
     * Products from the latest bind. This is the only list refreshItem searches, so before bind it
     * finds nothing.
     */
    private var sponsoredProducts: List<ProductItem> = emptyList()

    fun bind(data: ProductItem, position: Int) {
        sponsoredProducts = data.sponsoredProducts
        this.position = position

        bindBanner(data.citrusBannerBackground)
        bindBannerClick(data)

        binding.sponsoredProductList.show()
        // Each bind builds a fresh adapter, so a recycled holder does not keep the previous row's
        // products or position.
        val adapter = createAdapter(sponsoredProducts, favoriteProductIconHandler, this.position)
        binding.sponsoredProductList.adapter = adapter
        sponsoredProductsAdapter(adapter)

        // A horizontal orientation that is not reversed lays the cards out in one row, scrolling
        // from the start edge.
        var layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        createAdapter(sponsoredProducts, favoriteProductIconHandler, this.position)
        binding.sponsoredProductList.layoutManager = layoutManager
    }

    private fun bindBanner(url: String?) {
        // The banner hides on a null or empty URL. Any other value shows the banner and loads the
        // image.
        if (url.isNullOrEmpty()) {
            binding.bannerImage.setGone()
        } else {
            binding.bannerImage.show()
            binding.bannerImage.loadImage(url)
        }
    }

    private fun bindBannerClick(product: ProductItem) {
        binding.bannerLayout.setOnClickListener {
            // The whole row item goes to the listener with SEE_SPONSORED_CAMPAIGN, rather than a
            // single sponsored product.
            eCommResultAdapterListener.onProductTagClicked(product, ProductAction.SEE_SPONSORED_CAMPAIGN.value())
        }
    }
    
    fun refreshItem(productItem: ProductItem) {
        // Equality-based indexOf finds the product. Its index matches the adapter position because
        // the adapter was built from this list.
        val pos = sponsoredProducts.indexOf(productItem)
        if (pos != -1) {
            // A card that is scrolled out of view has no holder, so the lookup returns null and
            // nothing is redrawn here.
            val holder = binding.sponsoredProductList.findViewHolderForAdapterPosition(pos)
            if (holder is ProductViewHolder) {
                holder.bindProduct(productItem)
            }
        }
    }

    class SponsoredProductAdapter(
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
         * All items share the item_sponsored_product layout. The factory is given the list size
         * and the outer row position, and viewType plays no part.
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
        return SponsoredProductAdapter(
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
