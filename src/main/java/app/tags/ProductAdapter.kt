/*
 * Shows a product list in a RecyclerView: one top spacer row, then product rows whose layout
 * depends on each product's type string. displayItems backs every row. getItemViewType turns each
 * entry into a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts the entry back and passes it to that holder. setProducts rebuilds displayItems from
 * products, while appendProducts, clearItems and replaceItem edit displayItems directly. Two
 * sponsored holders report a nested ProductListAdapter through callbacks, and notifyItemChangedAt
 * later uses it.
 */
package app.tags

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.coupon2.inflateLayout
import app.finder.viewholder.FinderProductViewHolder
import app.finder.viewholder.ProductListAdapter
import app.finder.viewholder.ProductResultViewHolder
import app.finder.viewholder.FinderResultViewHolder as SponsoredBannerViewHolder
import app.finder.viewholder.SponsoredProductGridViewHolder
import app.finder.viewholder.SponsoredProductViewHolder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem

class ProductAdapter(
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val adapterListener: ProductAdapterListener,
    private var spaceTop: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nested adapter reported by a sponsored holder through bindAdapterFirst or bindAdapterSecond.
     * It stays null until one of them is called, and a later call replaces the earlier one.
     */
    private var recyclerAdapter: ProductListAdapter<ProductItem>? = null
    /**
     * Holds the list last given to setProducts. appendProducts and clearItems do not touch it, so
     * it can differ from the rows on screen.
     */
    private var products: ArrayList<ProductItem> = ArrayList()
    /**
     * Mixes ProductItem rows with Int entries, and each Int is used directly as its own view type;
     * the spacer added by rebuildItems is 1.
     */
    private val displayItems: ArrayList<Any> = ArrayList()

    override fun getItemCount() = displayItems.size

    /**
     * A ProductItem maps by its type string: "sponsored_two" gives 4, and any unlisted string
     * gives 2. An Int entry returns itself, and any other object gives INVALID_TYPE, which
     * onCreateViewHolder turns into a spacer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = displayItems[position]) {
            is ProductItem -> when (item.type) {
                "sponsored_single" -> 5
                "sponsored_two" -> 4
                "sponsored_multiple" -> 3
                "banner" -> 6
                "peltafen" -> 7
                else -> 2
            }
            is Int -> item // SpacerViewHolder
            else -> RecyclerView.INVALID_TYPE
        }
    }

    /**
     * Adds the items after whatever is already shown, spacer included, then redraws the whole
     * list. products is left unchanged.
     */
    fun appendProducts(postItems: ArrayList<ProductItem>) {
        this.displayItems.addAll(postItems)
        notifyDataSetChanged()
    }

    fun clearItems() {
        this.displayItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns null for a spacer entry. An index outside displayItems throws, as ArrayList.get
     * does.
     */
    fun getProductAt(index: Int): ProductItem? {
        return when (val item = displayItems[index]) {
            is ProductItem -> item
            else -> null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The first matching holder branch runs. Every branch except the spacer casts the entry to
        // ProductItem, so only positions whose view type came from a ProductItem can reach them.
        when (holder) {
            is FinderResultViewHolder ->
                holder.bind68(
                    holder.view.context,
                    displayItems[position] as ProductItem,
                    position
                )
            is SponsoredProductViewHolder ->
                holder.bind(displayItems[position] as ProductItem, position)
            is SponsoredProductGridViewHolder ->
                holder.bind(displayItems[position] as ProductItem, position)
            is FinderProductViewHolder ->
                holder.bind(displayItems[position] as ProductItem, position)

            is SponsoredBannerViewHolder ->
                holder.bind(displayItems[position] as ProductItem)
            is ProductResultViewHolder ->
                holder.bind(displayItems[position] as ProductItem)
            is SpacerViewHolder -> holder.setSpacing(spaceTop)
        }
    }

    /**
     * Each view type from getItemViewType gets one holder class. Any other value, including the
     * spacer's 1 and INVALID_TYPE, falls through to a SpacerViewHolder on a bare ConstraintLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_food_product, parent, false)
                FinderResultViewHolder(parent.context, view, favoriteProductIconHandler, adapterListener)
            }
            5 -> {
                val view = parent.inflateLayout(R.layout.item_sponsored_single_product)
                FinderProductViewHolder(view, adapterListener)
            }
            // Both multi-product sponsored holders get a callback that stores their nested adapter
            // in recyclerAdapter.
            4 -> {
                val view = parent.inflateLayout(R.layout.item_sponsored_two_product)
                SponsoredProductGridViewHolder(
                    view,
                    favoriteProductIconHandler,
                    adapterListener,
                    bindAdapter = ::bindAdapterSecond
                )
            }
            3 -> {
                val view = parent.inflateLayout(R.layout.item_sponsored_multiple_product)
                SponsoredProductViewHolder(
                    view,
                    favoriteProductIconHandler,
                    adapterListener,
                    bindAdapter = ::bindAdapterFirst
                )
            }

            6 -> SponsoredBannerViewHolder(
                parent.inflateLayout(R.layout.item_sponsored_banner),
                adapterListener
            )
            7 -> {
                val view = parent.inflateLayout(R.layout.component_lucky_cart)

                ProductResultViewHolder(view, adapterListener)
            }

            else -> SpacerViewHolder(ConstraintLayout(parent.context))
        }
    }

    /**
     * bindAdapterFirst and bindAdapterSecond write the same field, so whichever holder reports
     * last decides which nested adapter notifyItemChangedAt reaches.
     */
    private fun bindAdapterFirst(adapter: ProductListAdapter<ProductItem>) {
        this.recyclerAdapter = adapter
    }

    private fun bindAdapterSecond(adapter: ProductListAdapter<ProductItem>) {
        this.recyclerAdapter = adapter
    }

    fun getProducts(): ArrayList<ProductItem> {
        return products
    }

    /**
     * The position indexes the nested adapter, not displayItems. Nothing happens while
     * recyclerAdapter is null.
     */
    fun notifyItemChangedAt(position: Int) {
        recyclerAdapter?.notifyItemChanged(position)
    }

    /**
     * Afterwards displayItems holds the spacer at index 0 and product i at index i + 1, so three
     * products give four rows.
     */
    fun setProducts(value: ArrayList<ProductItem>) {
        products = value
        rebuildItems()
    }

    // A leading spacer entry (view type 1) followed by the products
    private fun rebuildItems() {
        this.displayItems.clear()
        this.displayItems.add(1)
        this.displayItems.addAll(products)
    }

    /**
     * The new height is read only when the spacer is next bound in onBindViewHolder.
     */
    fun setSpaceTop(spaceTop: Int) {
        this.spaceTop = spaceTop
    }

    /**
     * The position indexes displayItems, spacer included. Positions at or past the end are
     * ignored.
     */
    fun replaceItem(position: Int, product: ProductItem) {
        if (displayItems.size > position) {
            displayItems[position] = product
        }
    }

    /**
     * Handed to every holder except the spacer. The adapter itself calls none of these methods.
     */
    interface ProductAdapterListener {
        fun onProductClicked(product: ProductItem)
        fun onAddToCart(product: ProductItem)
        fun onFavoriteToggled(product: ProductItem)
        fun onQuantityIncreased(product: ProductItem, increasedQuantity: Int, typeOfCut: String)
        fun onQuantityDecreased(product: ProductItem, decreasedQuantity: Int, typeOfCut: String)
        fun onQuantitySet(product: ProductItem, newQuantity: Int, typeOfCut: String)
        fun onQuantityChanged(
            product: ProductItem,
            position: Int,
            increased: Boolean,
            quantity: Int
        )

        fun onProductDetails(product: ProductItem)
        fun onProductShare(product: ProductItem)
        fun onProductDismissed(product: ProductItem)
        fun onItemClickedAt(position: Int)
        fun onItemRemoved(item: Int)
        fun onRetry()
    }

    class SpacerViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Gives the spacer row zero width and a height of spaceTop pixels.
         */
        fun setSpacing(spaceTop: Int) {
            view.layoutParams = Constraints.LayoutParams(
                0,
                spaceTop
            )
        }
    }

    companion object
}
