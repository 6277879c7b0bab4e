/*
 * Adapter over BaseListAdapter whose subclasses choose the row holder and item type. On every bind
 * it casts the holder to AllergensProductViewHolder and connects the holder's detail, allergens
 * and add clicks to the three constructor callbacks.
 */
package app.listing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory

abstract class ProductListAdapter<T>(
        private val category: OrderCategory,
        list: List<T>,
        private val onClickProduct: (ProductItem) -> kotlin.Unit,
        private val onClickAllergens: (List<InfoTag>) -> kotlin.Unit,
        private val onClickAddList: (OrderCategory, ProductItem) -> kotlin.Unit
) : BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Throws ClassCastException if a subclass creates any other holder type. ViewHolderFactory
        // returns the expected type.
        val productHolder = holder as AllergensProductViewHolder
        // The list entry is looked up at click time, using the position given to this bind, and
        // cast to ProductItem.
        productHolder.setOnDetailClickListener { onClickProduct(items[position] as ProductItem) }
        productHolder.setAllergensListener { onClickAllergens(it) }
        productHolder.setOnAddClickListener {
            onClickAddList(category, items[position] as ProductItem)
        }
    }

    object ViewHolderFactory {

        fun createViewHolder(filterAddedToList: Boolean, view: View): RecyclerView.ViewHolder =
                AllergensProductViewHolder(filterAddedToList, view)
    }
}
