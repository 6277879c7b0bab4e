/*
 * Shows one order category as a row holding its name and a nested vertical list of its products,
 * and hides the row by setting its height to zero when the filter leaves it nothing to show. The
 * three setters store callbacks in lateinit fields, and the nested adapter is handed lambdas that
 * read those fields only when a product is clicked. So the setters may run before or after bind,
 * but each must run before its first click. The fields are unset until then, and an early click
 * throws UninitializedPropertyAccessException.
 */
package app.listing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.ProductListBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory

class OrderCategoryViewHolder(
        private val filterAddedToList: Boolean,
        itemView: View
) : RecyclerView.ViewHolder(itemView), DataBinder<OrderCategory> {

    private val binding = ProductListBinding.bind(itemView)

    private lateinit var functionAddToList: (OrderCategory, ProductItem) -> kotlin.Unit

    private lateinit var functionAllergens: (List<InfoTag>) -> kotlin.Unit

    private lateinit var functionDetail: (ProductItem) -> kotlin.Unit

    private lateinit var category: OrderCategory

    private lateinit var productAdapter: ProductListAdapter<ProductItem>

    private fun createAdapter(list: List<ProductItem>): ProductListAdapter<ProductItem> =
            object : ProductListAdapter<ProductItem>(
                    this.category,
                    list,
                    { functionDetail(it) },
                    { functionAllergens(it) },
                    { orderCategory, product ->
                        functionAddToList(orderCategory, product)
                    }
            ) {

                override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                    // Every product row gets the same filter flag as this category row.
                    return ProductListAdapter.ViewHolderFactory.createViewHolder(filterAddedToList, view)
                }

                // Every product uses one layout, so its resource id also serves as the single view
                // type.
                override fun resolveItemType(position: Int, obj: ProductItem): Int {
                    return R.layout.item_offline_list_order_product
                }
            }

    fun setOnAddToListListener(function: (OrderCategory, ProductItem) -> kotlin.Unit) {
        functionAddToList = function
    }

    fun setOnAllergensListener(function: (List<InfoTag>) -> kotlin.Unit) {
        functionAllergens = function
    }

    fun setOnProductClickListener(function: (ProductItem) -> kotlin.Unit) {
        functionDetail = function
    }

    /**
     * Zero height keeps the row in the list but gives it no space. Reassigning layoutParams makes
     * the new height take effect.
     */
    private fun collapseRoot() {
        val params = binding.root.layoutParams
        params.height = 0
        binding.root.layoutParams = params
    }

    private fun expandRoot() {
        val params = binding.root.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = params
    }

    // Hides the row when the category has nothing to show under the current filter.
    private fun updateRootHeight(data: OrderCategory) {
        // Both branches set the height explicitly because holders are recycled. A row collapsed
        // for an earlier category would otherwise stay collapsed.
        if (filterAddedToList) {
            if (data.allProductsAddedList()) {
                collapseRoot()
            } else {
                expandRoot()
            }
        } else {
            if (data.productsAddedList()) {
                expandRoot()
            } else {
                collapseRoot()
            }
        }
    }

    override fun bind(data: OrderCategory) {
        category = data
        with(binding) {
            textName.text = data.name
            // A fresh layout manager and adapter are built on every bind, so a recycled holder
            // never shows the previous category's products.
            recyclerProducts.layoutManager = LinearLayoutManager(itemView.context,
                    LinearLayoutManager.VERTICAL, false)
            // If products is null, let returns null and the !! throws a NullPointerException.
            productAdapter = category.products?.let { createAdapter(it) }!!
            recyclerProducts.adapter = productAdapter
            updateRootHeight(category)
        }
    }
}
