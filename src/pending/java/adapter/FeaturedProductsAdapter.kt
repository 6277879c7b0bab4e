package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.binding2.BannerResultsBinding
import app.coupon2.inflateLayout
import app.coupon2.loadImageWithRequest
import app.coupon2.logMessage
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.FeaturedProducts
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.asProductItemApp
import kotlin.properties.Delegates

class FeaturedProductsAdapter(
    listItems: List<FeaturedProducts>,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val listener: FeaturedProductsListener
) : RecyclerView.Adapter<FeaturedProductsAdapter.FeaturedProductViewHolder>(),
    ECommResultAdapter.ECommResultAdapterListener {

    /**
     * Reassigned by every onCreateViewHolder call, so it holds the binding of the most recently
     * created row, not of the row that raised a callback.
     */
    lateinit var mBinding: BannerResultsBinding

    /**
     * Grows by one adapter on every bind and is never trimmed, so it keeps every adapter ever
     * created for this list.
     */
    private var resultAdapters = mutableListOf<ECommResultAdapter>()

    // Any new list refreshes the whole adapter
    var listItems: ArrayList<FeaturedProducts> by Delegates.observable(ArrayList(listItems)) { _, _, _ ->
        notifyDataSetChanged()
    }

    interface FeaturedProductsListener {
        fun onBannerClicked(product: FeaturedProducts, tag: String)
        fun onProductQuantityChanged(
            product: ProductItem, position: Int, increased: Boolean, quantity: Int
        )

        fun onQuantityIncreased(product: ProductItem, increasedQuantity: Int, typeOfCut: String)
        fun onQuantityDecreased(product: ProductItem, decreasedQuantity: Int, typeOfCut: String)
        fun onQuantitySet(product: ProductItem, newQuantity: Int, typeOfCut: String)
        fun onInfoTagsSelected(tags: ArrayList<InfoTag>)
        fun onUrlOpened(url: String)
        fun onProductActionRequested(product: ProductItem, action: String)
    }

    // ECommResultAdapterListener implementation
    override fun onItemDetached(item: Int) {
        // No action needed
    }

    override fun onItemRecycled(item: Int) {
        // No action needed
    }

    override fun onUrlOpened(url: String) {
        listener.onUrlOpened(url)
    }

    override fun onInfoTagsSelected(tags: ArrayList<InfoTag>) {
        listener.onInfoTagsSelected(tags)
    }

    override fun onQuantityIncreased(product: ProductItem, increasedQuantity: Int, typeOfCut: String?) {
        mBinding.recyclerResult.clearFocus()
        listener.onQuantityIncreased(product, increasedQuantity, typeOfCut ?: "")
    }

    override fun onQuantityDecreased(product: ProductItem, decreasedQuantity: Int, typeOfCut: String?) {
        mBinding.recyclerResult.clearFocus()
        listener.onQuantityDecreased(product, decreasedQuantity, typeOfCut ?: "")
    }

    override fun onQuantitySet(product: ProductItem, newQuantity: Int, typeOfCut: String?) {
        mBinding.recyclerResult.clearFocus()
        // The nested product list loses focus before every cart change, so a focused quantity
        // field does not keep its old value; a null cut type is passed on as an empty string.
        listener.onQuantitySet(product, newQuantity, typeOfCut ?: "")
    }

    override fun onProductActionRequested(product: ProductItem, TAG: String) {
        listener.onProductActionRequested(product, TAG)
    }

    override fun onProductQuantityChanged(
        product: ProductItem, position: Int, increased: Boolean, quantity: Int
    ) {
        listener.onProductQuantityChanged(product, position, increased, quantity)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FeaturedProductViewHolder = parent.inflateLayout(R.layout.item_feature).let {
        // Overwrites mBinding; the clearFocus calls above act on this latest row's recycler.
        mBinding = BannerResultsBinding.bind(it)
        FeaturedProductViewHolder(it, listener)
    }

    override fun onBindViewHolder(holder: FeaturedProductViewHolder, position: Int) {
        // Create a new adapter for this specific holder
        val resultAdapter = ECommResultAdapter(emptyList(), favoriteProductIconHandler, this)
        resultAdapters.add(resultAdapter)
        holder.bind(listItems[position], resultAdapter)
    }

    class FeaturedProductViewHolder(view: View, private val listener: FeaturedProductsListener) :
        RecyclerView.ViewHolder(view) {

        private val binding: BannerResultsBinding = BannerResultsBinding.bind(view)

        fun bind(item: FeaturedProducts?, resultAdapter: ECommResultAdapter) {
            logMessage("FeaturedProducts:${Gson().toJson(item)}")
            // The item is logged as JSON before the null check, so a null item is logged as well.
            if (item == null) return

            // bind banner
            item.banner?.images?.mobile?.let {
                // An empty image path leaves the banner visibility untouched, so a recycled holder
                // may still show the previous banner.
                if (it.isNotEmpty()) {
                    binding.ivBanner.visibility = View.VISIBLE
                    val bigImageRoundedCorners =
                        RequestOptions.bitmapTransform(GranularRoundedCorners(35f, 35f, 0f, 0f))
                    // The stored path is appended to the shop host, so it has to begin with a
                    // slash.
                    binding.ivBanner.loadImageWithRequest(
                        "https://www.shop.example" + it,
                        R.drawable.placeholder_product,
                        bigImageRoundedCorners
                    )
                }
            }

            // bind products
            item.products?.let { products ->
                binding.recyclerResult.adapter = resultAdapter
                // When products is null, the recycler keeps whatever adapter and items it had from
                // an earlier bind.
                resultAdapter.setItems(ArrayList(products.map { it.asProductItemApp() }))
            }

            // Set banner click listener
            binding.ivBanner.setOnClickListener { onBannerClick(item, it) }
        }

        private fun onBannerClick(item: FeaturedProducts, view: View) {
            listener.onBannerClicked(item, "")
        }
    }

    // Method to clear loading for a specific product
    fun clearProductLoading(product: ProductItem) {
        // Every match calls notifyDataSetChanged, so a product listed under several banners
        // refreshes the whole list once per match.
        listItems.forEachIndexed { index, featuredProduct ->
            featuredProduct.products?.forEachIndexed { i, p ->
                if (p.productId == product.id) {
                    // The flag is cleared on the ProductItem that was passed in, not on the stored
                    // element the loop matched.
                    product.loadingView = false
                    notifyDataSetChanged()
                }
            }
        }
    }

}
