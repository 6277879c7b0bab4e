/*
 * Drives a mixed product results list. Each ProductItem's type string picks a view type number.
 * That number chooses both the layout and holder class that are created and the bind call that is
 * used. Assigning a new list refreshes every row, while replaceItem edits the list in place
 * without any notification. The sponsored carousel holders hand their inner adapter back through a
 * callback, and the adapter keeps it so notifyItemChangedAt can refresh one row inside it. Every
 * holder receives the same listener to report user actions.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.coupon2.inflateLayout
import app.ecommerce.ui.BannerViewHolder
import app.ecommerce.ui.GridSponsoredViewHolder
import app.ecommerce.ui.PeltaFenViewHolder
import app.ecommerce.ui.ProductListAdapter
import app.ecommerce.ui.ProductViewHolder2
import app.ecommerce.ui.SponsoredProductViewHolder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import finder.holder.EcommResultViewHolder
import adapter.ProductViewHolder as FoodProductViewHolder
import kotlin.properties.Delegates

class ECommResultAdapter(listItems: List<ProductItem>, private val favoriteProductIconHandler: FavoriteHeartIconProvider, private val eCommResultAdapterListener: ECommResultAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor list is copied into a new ArrayList, so later edits here leave the caller's
     * list alone. Only assigning the property fires the refresh; changing the existing list, as
     * replaceItem does, does not.
     */
    var listItems: ArrayList<ProductItem> by Delegates.observable(ArrayList(listItems)) { _, _, _ ->
        notifyDataSetChanged()
    }

    // Adapter handed over by the last created sponsored carousel holder
    private var pendingAdapter: ProductListAdapter<ProductItem>? = null

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * The numbers 0 to 8 must match the branches in onCreateViewHolder and onBindViewHolder. An
     * unknown type falls back on multiSku. For example, type "other" with multiSku true gives 1,
     * the fashion layout, and with multiSku false gives 8, EcommResultViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listItems[position].type) {
            "food" -> 0
            "fashion" -> 1
            "sponsored_multiple" -> 2
            "sponsored_two" -> 3
            "sponsored_single" -> 4
            "banner" -> 5
            "offer" -> 6
            "peltafen" -> 7
            else ->
                if (listItems[position].multiSku) 1
                else 8
        }
    }

    /**
     * Method to provide an item from the internal list
     *
     * @param position position of the item to be returned
     */
    fun getItem(position: Int): ProductItem {
        // A position outside 0 until itemCount throws IndexOutOfBoundsException.
        return listItems[position]
    }

    /**
     * Method to notify the nested sponsored adapter that the item at a specific position has changed.
     *
     * @param position position of the item that needs update.
     */
    fun notifyItemChangedAt(position: Int) {
        // The position counts within the nested adapter. Only the adapter handed over last through
        // the callbacks in onCreateViewHolder is notified. Until one is handed over,
        // pendingAdapter is null and nothing happens.
        pendingAdapter?.notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This switches on the holder's own itemViewType, so each cast matches the class
        // onCreateViewHolder built for that type. Types 5 and 7 bind without a position.
        when (holder.itemViewType) {
            0 -> (holder as FoodProductViewHolder).bind(listItems[position], position)
            1 -> (holder as app.ui.items.ProductViewHolder).bind(listItems[position], position)
            2 -> (holder as SponsoredProductViewHolder).bind(listItems[position], position)
            3 -> (holder as GridSponsoredViewHolder).bind(listItems[position], position)
            4 -> (holder as ProductViewHolder2).bind(listItems[position], position)
            5 -> (holder as BannerViewHolder).bind(listItems[position])
            6 -> (holder as OfferViewHolder).bind(listItems[position], position)
            7 -> (holder as PeltaFenViewHolder).bind(listItems[position])
            else -> (holder as EcommResultViewHolder).bind(listItems[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> FoodProductViewHolder(parent.inflateLayout(R.layout.item_food_product), favoriteProductIconHandler, eCommResultAdapterListener)
            1 -> app.ui.items.ProductViewHolder(parent.inflateLayout(R.layout.item_fashion_product), favoriteProductIconHandler, eCommResultAdapterListener)
            // Types 2 and 3 get a callback that stores the adapter they pass back, and each new
            // one overwrites the last.
            2 -> SponsoredProductViewHolder(parent.inflateLayout(R.layout.item_sponsored_multiple_product), favoriteProductIconHandler, eCommResultAdapterListener) { pendingAdapter = it }
            3 -> GridSponsoredViewHolder(parent.inflateLayout(R.layout.item_sponsored_two_product), favoriteProductIconHandler, eCommResultAdapterListener) { pendingAdapter = it }
            4 -> ProductViewHolder2(parent.inflateLayout(R.layout.item_sponsored_single_product), eCommResultAdapterListener)
            5 -> BannerViewHolder(parent.inflateLayout(R.layout.item_sponsored_banner), eCommResultAdapterListener)
            6 -> OfferViewHolder(parent.inflateLayout(R.layout.item_offer_carousel), favoriteProductIconHandler, eCommResultAdapterListener)
            7 -> PeltaFenViewHolder(parent.inflateLayout(R.layout.component_lucky_cart), eCommResultAdapterListener)
            else -> EcommResultViewHolder(parent.inflateLayout(R.layout.item_non_food_product), favoriteProductIconHandler, eCommResultAdapterListener)

        }
    }

    /**
     * Nothing is notified here, so the caller must refresh the row itself. The position must
     * already exist in the list.
     */
    fun replaceItem(position: Int, product: ProductItem) {
        listItems[position] = product
    }

    /**
     * Holders use these callbacks to report user actions. onUrlClicked and onInfoTagsSelected have
     * empty defaults, so implementers may leave them out. typeOfCut defaults to an empty string.
     */
    interface ECommResultAdapterListener {
        fun onUrlOpened(url: String)
        fun changeProduct(product: ProductItem, newQuantity: Int, typeOfCut: String? = "")
        fun onItemDetailsRequested(item: Int)
        fun onItemRemoved(item: Int)
        fun onQuantityChanged(product: ProductItem, position: Int, increased: Boolean, quantity: Int)
        fun onProductTagClicked(product: ProductItem, tag: String)
        fun onUrlClicked(url: String) {}
        fun onInfoTagsSelected(tags: ArrayList<InfoTag>) {}
        fun increaseProduct(product: ProductItem, increasedQuantity: Int, typeOfCut: String? = "")
        fun decreaseProduct(product: ProductItem, decreasedQuantity: Int, typeOfCut: String? = "")
    }

    companion object
}
