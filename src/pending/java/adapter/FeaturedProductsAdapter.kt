/*
 * Shows a list of featured sections, each a banner image above a nested product list driven by an
 * ECommResultAdapter. The adapter passes itself as the nested adapters' listener and relays their
 * events to a FeaturedProductsListener, clearing focus on the parent recycler before increase,
 * decrease and set changes and turning a null cut type into an empty string. The parent recycler
 * is held from attach to detach; while it is unset those focus calls are skipped. Assigning
 * listItems refreshes everything, and clearProductLoading searches all sections for a matching
 * product.
 */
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
     * Set on attach; detach clears it only when it is the same recycler, so detaching from a
     * different one leaves it in place.
     */
    private var parentRecycler: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        parentRecycler = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (parentRecycler === recyclerView) parentRecycler = null
    }

    // Any new list refreshes the whole adapter
    var listItems: ArrayList<FeaturedProducts> by Delegates.observable(ArrayList(listItems)) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Callbacks for the screen hosting the list; banner clicks come straight from each holder,
     * while every other call is relayed from the nested product lists.
     */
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
        parentRecycler?.clearFocus()
        listener.onQuantityIncreased(product, increasedQuantity, typeOfCut ?: "")
    }

    override fun onQuantityDecreased(product: ProductItem, decreasedQuantity: Int, typeOfCut: String?) {
        parentRecycler?.clearFocus()
        listener.onQuantityDecreased(product, decreasedQuantity, typeOfCut ?: "")
    }

    override fun onQuantitySet(product: ProductItem, newQuantity: Int, typeOfCut: String?) {
        parentRecycler?.clearFocus()
        // The featured list loses focus before every cart change, so a focused quantity
        // field does not keep its old value; a null cut type is passed on as an empty string.
        listener.onQuantitySet(product, newQuantity, typeOfCut ?: "")
    }

    override fun onProductActionRequested(product: ProductItem, TAG: String) {
        listener.onProductActionRequested(product, TAG)
    }

    /**
     * Unlike the increase, decrease and set relays, this one leaves focus alone.
     */
    override fun onProductQuantityChanged(
        product: ProductItem, position: Int, increased: Boolean, quantity: Int
    ) {
        listener.onProductQuantityChanged(product, position, increased, quantity)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Every section inflates item_feature; the holder gets the outer listener directly, for banner
     * clicks only.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FeaturedProductViewHolder =
        FeaturedProductViewHolder(parent.inflateLayout(R.layout.item_feature), listener)

    override fun onBindViewHolder(holder: FeaturedProductViewHolder, position: Int) {
        // Reuse this holder's adapter, creating one on its first bind
        val resultAdapter =
            (holder.binding.recyclerResult.adapter as? ECommResultAdapter)
                ?: ECommResultAdapter(emptyList(), favoriteProductIconHandler, this)
        // A reused nested adapter still holds the previous section's products until holder.bind
        // replaces them with this section's list.
        holder.bind(listItems[position], resultAdapter)
    }

    class FeaturedProductViewHolder(view: View, private val listener: FeaturedProductsListener) :
        RecyclerView.ViewHolder(view) {

        val binding: BannerResultsBinding = BannerResultsBinding.bind(view)

        /**
         * The item is logged as JSON before the null check; a null item returns early and leaves
         * the views from the previous bind as they were.
         */
        fun bind(item: FeaturedProducts?, resultAdapter: ECommResultAdapter) {
            logMessage("FeaturedProducts:${Gson().toJson(item)}")
            if (item == null) return

            // bind banner
            binding.ivBanner.visibility = View.GONE
            // The mobile image path is appended to a fixed host, and only the two top corners are
            // rounded, with a radius of 35 each.
            item.banner?.images?.mobile?.let {
                // An empty image path keeps the banner hidden.
                if (it.isNotEmpty()) {
                    binding.ivBanner.visibility = View.VISIBLE
                    val bigImageRoundedCorners =
                        RequestOptions.bitmapTransform(GranularRoundedCorners(35f, 35f, 0f, 0f))
                    binding.ivBanner.loadImageWithRequest(
                        "https://www.shop.example" + it,
                        R.drawable.placeholder_product,
                        bigImageRoundedCorners
                    )
                }
            }

            // bind products
            binding.recyclerResult.adapter = resultAdapter
            // When products is null, the recycler shows an empty list.
            resultAdapter.setItems(
                ArrayList(item.products?.map { it.asProductItemApp() } ?: emptyList())
            )

            // Set banner click listener
            binding.ivBanner.setOnClickListener { onBannerClick(item, it) }
        }

        /**
         * Banner clicks report the section with an empty tag.
         */
        private fun onBannerClick(item: FeaturedProducts, view: View) {
            listener.onBannerClicked(item, "")
        }
    }

    // Method to clear loading for a specific product
    fun clearProductLoading(product: ProductItem) {
        // For each product in any section whose productId equals product.id, loadingView is
        // cleared on the passed product and the whole adapter refreshes, so two matches refresh
        // twice and no match changes nothing.
        listItems.forEachIndexed { index, featuredProduct ->
            featuredProduct.products?.forEachIndexed { i, p ->
                if (p.productId == product.id) {
                    product.loadingView = false
                    notifyDataSetChanged()
                }
            }
        }
    }

}
