/*
 * Feeds a RecyclerView from its own list of products, choosing a card type from each product's
 * type string: 0 for food, 1 for fashion and 2 for anything else. onCreateViewHolder inflates a
 * matching layout and holder for that number, and onBindViewHolder casts the holder back by the
 * same number, so both when blocks must stay in step. All holders share the icon provider and
 * listener given to the adapter. Cart quantities are written into the product objects themselves,
 * and only changed rows are refreshed.
 */
package app.ecommerce.result

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem

class ProductListAdapter(
    listItems: List<ProductItem>,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val eCommResultAdapterListener: ProductListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied at construction, so later changes to listItems are not seen; setItems instead stores
     * the caller's list directly.
     */
    private var products : ArrayList<ProductItem> = ArrayList(listItems)

    /**
     * Callbacks the holders use for cart changes, actions, position resets and badge links;
     * showInfoTags has an empty default.
     */
    interface ProductListListener {
        fun onQuantityChanged(product: ProductItem, position: Int, increased: Boolean, quantity: Int)
        fun performAction(product: ProductItem, action: String)
        fun resetPosition(item: Int)
        fun changeProduct(product: ProductItem, newQuantity: Int, typeOfCut: String? = "")
        fun increaseProduct(product: ProductItem, increasedQuantity: Int, typeOfCut: String? = "")
        fun decreaseProduct(product: ProductItem, decreasedQuantity: Int, typeOfCut: String? = "")
        fun showInfoTags(tags: ArrayList<InfoTag>) {}
        fun openBadgeUrl(url: String)
    }

    companion object {}

    override fun getItemViewType(position: Int): Int {
        return when (products[position].type) {
            "food" -> {
                0
            }
            "fashion" -> {
                1
            }
            else -> {
                2// Default
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> { // Food product
                (holder as ProductItemViewHolder2).bind(products[position], position)
            }
            1 -> { // Fashion product
                (holder as ProductItemViewHolder).bind(products[position], position)
            }
            else -> { // Non-Food product
                (holder as NonFoodProductViewHolder).bind(products[position], position)
            }
        }
    }

    /**
     * Looks up each product by skuId, and a product missing from the map gets 0. A null map
     * changes nothing. Example: if the map holds only sku A with 2, A goes to 2, any other product
     * with a nonzero quantity drops to 0, and each changed row is notified once.
     */
    fun updateCartQuantities(cartProducts: Map<String, Int>?) {
        if (cartProducts != null) {
            for ((index, product) in products.withIndex()) {
                // Verificar si hay un cambio antes de actualizar
                val newQuantity = cartProducts[product.skuId] ?: 0
                if (product.addedToCart != newQuantity) {
                    product.addedToCart = newQuantity
                    // Notificar solo el ítem que cambió
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * No notify call is made here, so the display changes only on a later notify.
     */
    fun setItems(items: ArrayList<ProductItem>) {
        products = items
    }

    /**
     * Replaces the first product with the same id after clearing its loadingView flag, and returns
     * that index or -1. No notify call is made here.
     */
    fun replaceProduct(product: ProductItem): Int {
        var position = -1
        for ((index, item) in products.withIndex()) {
            if (item.id == product.id) {
                position = index
                product.loadingView = false
                products[index] = product
                break
            }
        }
        return position // Devuelve -1 si no se encuentra el producto
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ProductItemViewHolder2(parent.inflateLayout(R.layout.item_food_product), favoriteProductIconHandler, eCommResultAdapterListener)
            1 -> ProductItemViewHolder(parent.inflateLayout(R.layout.item_fashion_product), favoriteProductIconHandler, eCommResultAdapterListener)
            else -> NonFoodProductViewHolder(parent.inflateLayout(R.layout.item_non_food_product), favoriteProductIconHandler, eCommResultAdapterListener)
        }
    }

}
