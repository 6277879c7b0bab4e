/*
 * Adapts a list of checkout categories and forwards product actions raised inside each category
 * row to the callbacks passed in at construction. Each bind first lets the parent bind the row,
 * then reattaches all seven listeners on the CheckoutCategoryViewHolder. A recycled holder
 * therefore always calls this adapter's callbacks. markLimitExceeded flags a product across all
 * categories the adapter holds.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.checkout.CheckoutCategory

abstract class CheckoutCategoryAdapter<T>(
    list: List<T>,
    private val onDetailClick: (ProductItem) -> Unit,
    private val onIncreaseClick: (CheckoutCategory, ProductItem) -> Unit,
    private val onDecreaseClick: (CheckoutCategory, ProductItem) -> Unit,
    private val onDeleteClick: (CheckoutCategory, ProductItem) -> Unit,
    private val onUpdateClick: (CheckoutCategory, ProductItem) -> Unit,
    private val onRecoverClick: (CheckoutCategory, ProductItem) -> Unit,
    private val onVariableWeightClick: () -> Unit
) : adapters2.BaseListAdapter<T>(list) {

    /**
     * Sets limitExceeded on the first product with a matching skuId in each category. Categories
     * without a match are skipped by the null-safe assignment.
     */
    fun markLimitExceeded(product: ProductItem) {
        // The cast of the generic list is unchecked, so a list holding another element type fails
        // only when an element is read as a CheckoutCategory.
        val categories = items as List<CheckoutCategory>
        categories.map { category ->
            val item = category.products.find { it.skuId == product.skuId }
            item?.limitExceeded = true
        }
    }

    object CheckoutCategoryHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CheckoutCategoryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Assumes every holder this adapter binds is a CheckoutCategoryViewHolder; any other
        // holder type throws here.
        val categoryHolder = holder as CheckoutCategoryViewHolder
        categoryHolder.setOnDetailListener { onDetailClick(it) }
        categoryHolder.setOnIncreaseListener { category, product -> onIncreaseClick(category, product) }
        categoryHolder.setOnDecreaseListener { category, product -> onDecreaseClick(category, product) }
        categoryHolder.setOnDeleteListener { category, product -> onDeleteClick(category, product) }
        categoryHolder.setOnUpdateListener { category, product -> onUpdateClick(category, product) }
        categoryHolder.setOnRecoverListener { category, product -> onRecoverClick(category, product) }
        categoryHolder.setOnVariableWeightListener { onVariableWeightClick() }
    }

}
