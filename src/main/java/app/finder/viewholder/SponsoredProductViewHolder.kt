package app.finder.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.binding2.SponsoredBannerBinding
import app.binding2.SponsoredBannerBinding2
import app.tags.ProductAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.extensions.loadImage
import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * The finder's sponsored rows (ProductAdapter's "sponsored_multiple" and "sponsored_two"): the
 * campaign banner over the campaign's products, each a finder product card whose taps reach the
 * result list's listener as FinderProductViewHolder's do.
 */
class SponsoredProductViewHolder(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val listener: ProductAdapter.ProductAdapterListener,
    private val bindAdapter: (ProductListAdapter<ProductItem>) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = SponsoredBannerBinding.bind(view)
    private var adapter: ProductListAdapter<ProductItem>? = null

    /** The banner and a horizontal strip of the campaign's products. */
    fun bind(data: ProductItem, position: Int) {
        bindBanner(binding.bannerImage, data)
        binding.bannerLayout.setOnClickListener { listener.onAddToCart(data) }
        val cards = SponsoredCards(data.sponsoredProducts, favoriteProductIconHandler, position, listener)
        adapter = cards
        binding.sponsoredProductList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.sponsoredProductList.adapter = cards
        bindAdapter(cards)
    }

    /** Redraws the card of a product of this row that the cart changed. */
    fun updateProductCard(product: ProductItem) = adapter?.notifyItemChanged(product.innerAdapterPosition)
}

/** The two-product sponsored row: the banner over a two-column grid. */
class SponsoredProductGridViewHolder(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val listener: ProductAdapter.ProductAdapterListener,
    private val bindAdapter: (ProductListAdapter<ProductItem>) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = SponsoredBannerBinding2.bind(view)
    private var adapter: ProductListAdapter<ProductItem>? = null

    fun bind(data: ProductItem, position: Int) {
        bindBanner(binding.imgBanner, data)
        binding.clBanner.setOnClickListener { listener.onAddToCart(data) }
        val cards = SponsoredCards(data.sponsoredProducts, favoriteProductIconHandler, position, listener)
        adapter = cards
        binding.recyclerSponsoredProduct.layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false)
        binding.recyclerSponsoredProduct.adapter = cards
        bindAdapter(cards)
    }

    fun updateProductCard(product: ProductItem) = adapter?.notifyItemChanged(product.innerAdapterPosition)
}

/** No banner image: the banner view is hidden. */
private fun bindBanner(image: android.widget.ImageView, data: ProductItem) {
    val url = data.citrusBannerBackground
    image.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!url.isNullOrEmpty()) image.loadImage(url)
}

/**
 * The campaign's product cards. Cart taps go as FinderProductViewHolder sends them: one pack up or
 * down, a product with cuts and no chosen cut asks for its cut first.
 */
private class SponsoredCards(
    private val products: List<ProductItem>,
    private val favoriteHandler: FavoriteHeartIconProvider,
    private val mainPosition: Int,
    listener: ProductAdapter.ProductAdapterListener
) : ProductListAdapter<ProductItem>(
    products, favoriteHandler,
    { product -> listener.onProductShare(product) },
    { product, position ->
        val pack = product.sellPackUnit ?: 1
        if (!product.cuts.isNullOrEmpty() && product.addedToCart <= 0 && product.typeOfCut.isEmpty()) {
            listener.onQuantityChanged(product, position, true, pack)
        } else {
            listener.onQuantityIncreased(product, pack, product.typeOfCut)
        }
    },
    { product -> listener.onQuantityDecreased(product, -(product.sellPackUnit ?: 1), product.typeOfCut) },
    { product, quantity -> listener.onQuantitySet(product, quantity, product.typeOfCut) },
    { product ->
        product.productStateUpdate = false
        listener.onQuantitySet(product, product.addedToCart, product.typeOfCutToUpdate)
    },
    { product, position ->
        if (product.addedToCart == 0) listener.onQuantityChanged(product, position, true, 1)
        else listener.onQuantityChanged(product, position, false, 0)
    },
    { product, _ -> listener.onFavoriteToggled(product) }
) {
    override fun resolveItemType(position: Int, item: ProductItem): Int = R.layout.item_sponsored_product

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        ProductViewHolderFactory.create(view, products.size, mainPosition, favoriteHandler)
}
