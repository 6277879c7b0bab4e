/*
 * Binds one order category: its name goes into a text view and its products into a nested vertical
 * list, whose adapter is rebuilt on every bind. The setter methods only store product-action
 * callbacks in fields. The nested adapter's lambdas read those fields when a row event fires, so
 * setters may run before or after bind, but each must have run before its event fires. The
 * favourite, deletion and heart-icon settings from the constructor are handed to every product row
 * holder.
 */
package app.lists.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductListBinding2
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory

class OrderCategoryViewHolder (itemView: View,
                                private val listFavMode: Boolean,
                                private val deletionMode: Boolean,
                                private val favoriteProductIconHandler: FavoriteHeartIconProvider?): RecyclerView.ViewHolder(itemView), DataBinder<OrderCategory> {

    private val binding = ProductListBinding2.bind(itemView)

    /**
     * Assigned only in bind, so refreshProduct needs a prior bind.
     */
    private lateinit var category: OrderCategory
    private lateinit var productAdapter: ProductItemAdapter

    /**
     * Reading any of these callbacks before its setter ran throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var functionDetail: (ProductItem) -> Unit
    private lateinit var functionPromotion: (ProductItem) -> Unit
    private lateinit var functionAllergens: (List<InfoTag>) -> Unit
    private lateinit var functionFav: (OrderCategory, ProductItem, onCloseDialog: () -> Unit) -> Unit
    private lateinit var functionDelete: (OrderCategory, ProductItem) -> Unit
    private lateinit var functionTypeOfCuts: (OrderCategory, ProductItem) -> Unit
    private lateinit var functionIncrease: (OrderCategory, ProductItem) -> Unit
    private lateinit var functionDecrease: (OrderCategory, ProductItem) -> Unit
    private lateinit var functionUpdate: (OrderCategory, ProductItem) -> Unit
    private lateinit var functionRecover: (OrderCategory, ProductItem) -> Unit
    private lateinit var functionUpdateProductCut: (OrderCategory, ProductItem) -> Unit

    /**
     * The parameters carry the constructor values. category is read from the field right here,
     * which is why bind assigns it first.
     */
    private fun createProductAdapter(
        list: List<ProductItem>,
        listFavMode: Boolean,
        deletionMode: Boolean,
        favoriteProductIconHandler: FavoriteHeartIconProvider?
    ): ProductItemAdapter {
        // Each lambda reads its field at call time instead of capturing the field's current value,
        // so a callback set after the adapter is built is still the one invoked.
        return object : ProductItemAdapter(
            category,
            list.toMutableList(),
            { functionDetail(it) },
            { functionPromotion(it) },
            { functionAllergens(it) },
            { (category, product, onCloseDialog) -> functionFav(category, product, onCloseDialog) },
            { category, product -> functionDelete(category, product) },
            { category, product -> functionTypeOfCuts(category, product) },
            { category, product -> functionIncrease(category, product) },
            { category, product -> functionDecrease(category, product) },
            { category, product -> functionUpdate(category, product) },
            { category, product -> functionRecover(category, product) },
            { category, product -> functionUpdateProductCut(category, product) }) {

            // All rows share one view type, the order product layout id.
            override fun resolveItemType(position: Int, obj: ProductItem): Int {
                return R.layout.item_order_product
            }

            // Every product row holder gets this row's favourite, deletion and heart-icon
            // settings.
            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return ProductItemAdapter.ProductViewHolderFactory.createViewHolder(view, listFavMode, deletionMode, favoriteProductIconHandler)
            }
        }
    }

    /**
     * Setters only store the callback, which takes effect for the next event even after bind.
     */
    fun setOnTypeOfCutsClick(function: (OrderCategory, ProductItem) -> Unit) {
        functionTypeOfCuts = function
    }

    fun setOnDecreaseClick(function: (OrderCategory, ProductItem) -> Unit) {
        functionDecrease = function
    }

    fun setOnDeleteClick(function: (OrderCategory, ProductItem) -> Unit) {
        functionDelete = function
    }

    fun setOnDetailClick(function: (ProductItem) -> Unit) {
        functionDetail = function
    }

    fun setOnFavoriteClick(function: (OrderCategory, ProductItem, onCloseSheet: () -> Unit) -> Unit) {
        functionFav = function
    }

    fun setOnIncreaseClick(function: (OrderCategory, ProductItem) -> Unit) {
        functionIncrease = function
    }

    fun setOnPromotionClick(function: (ProductItem) -> Unit) {
        functionPromotion = function
    }

    fun setOnRecoverClick(function: (OrderCategory, ProductItem) -> Unit) {
        functionRecover = function
    }

    fun setOnUpdateClick(function: (OrderCategory, ProductItem) -> Unit) {
        functionUpdate = function
    }

    /**
     * Rebinds one product's row in place without rebuilding the nested adapter.
     */
    fun refreshProduct(product: ProductItem) {
        // Position is looked up by equality in the category's list and is -1 when the product is
        // absent. This relies on the adapter's copy keeping the same order.
        val pos = category.products?.indexOf(product)

        // Nothing is rebound when products is null, when the row is not currently laid out, or
        // when its holder is not a ProductViewHolder.
        pos?.let { index ->
            (binding.recyclerProducts.findViewHolderForAdapterPosition(index) as? ProductViewHolder)?.rebind(product)
        }
    }

    fun setOnUpdateProductCutClick(function: (OrderCategory, ProductItem) -> Unit) {
        functionUpdateProductCut = function
    }

    fun setOnAllergensClick(function: (List <InfoTag>) -> Unit) {
        functionAllergens = function
    }

    /**
     * Each bind replaces the layout manager and adapter, so no product rows carry over from a
     * previously bound category.
     */
    override fun bind(data: OrderCategory) {
        category = data

        binding.textName.text = data.name
        binding.recyclerProducts.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        // The !! throws NullPointerException when products is null. The adapter works on a mutable
        // copy of the list.
        productAdapter = createProductAdapter(
            data.products!!,
            listFavMode,
            deletionMode,
            favoriteProductIconHandler)

        binding.recyclerProducts.adapter = productAdapter
    }
}
