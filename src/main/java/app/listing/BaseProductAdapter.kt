/*
 * Base adapter for product rows grouped by category. Each bound OrderCategoryViewHolder gets three
 * callbacks: one for product detail, one for the info-tag list and one for adding a product to a
 * list. All three are forwarded unchanged to the functions passed to the constructor.
 */
package app.listing

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory

abstract class BaseProductAdapter<T> (
    list: List<T>,
    private val functionDetail: (ProductItem) -> Unit,
    private val functionAllergens: (List<InfoTag>) -> Unit,
    private val functionAddToList: (OrderCategory, ProductItem) -> Unit,
) : BaseListAdapter<T>(list) {

    object ViewHolderFactory {
        fun createViewHolder(
            filterAddedToList: Boolean,
            view: View
        ): RecyclerView.ViewHolder {
            return OrderCategoryViewHolder(filterAddedToList, view)
        }
    }

    /**
     * Listeners are set again on every bind, so a recycled holder always forwards to this adapter.
     * Subclasses must create OrderCategoryViewHolder, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as OrderCategoryViewHolder).apply {
            setOnProductClickListener { item: ProductItem -> invokeDetailClick(item) }
            setOnAllergensListener { list: List<InfoTag> -> invokeAllergensClick(list) }
            setOnAddToListListener { category, product -> invokeAddToListClick(category, product) }
        }
    }

    /**
     * The three invoke methods only forward to the constructor functions, with the arguments
     * unchanged.
     */
    private fun invokeDetailClick(
        item: ProductItem,
    ) {
        functionDetail(item)
    }

    private fun invokeAllergensClick(
        list: List<InfoTag>
    ) {
        functionAllergens(list)
    }

    private fun invokeAddToListClick(
        category: OrderCategory,
        product: ProductItem,
    ) {
        functionAddToList(category, product)
    }
}
