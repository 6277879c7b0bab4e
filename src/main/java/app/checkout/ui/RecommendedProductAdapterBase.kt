/*
 * Base adapter for recommended products. After the base bind, it wires each row's item tap,
 * add-to-cart tap and cut-selector tap to the three constructor callbacks, each receiving the item
 * at that position.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.checkout.RecommendedProduct

abstract class RecommendedProductAdapterBase<T>(
    list: List<T>,
    private val onClick: (RecommendedProduct) -> Unit,
    private val onAdd: (RecommendedProduct) -> Unit,
    private val onClickCutSelector: (RecommendedProduct) -> Unit
) : BaseListAdapter<T>(list) {

    object RecommendedProductViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return RecommendedProductViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The cast requires subclasses to create holders through the nested factory; each lambda
        // looks up the item by the bound position when the tap happens.
        holder as RecommendedProductViewHolder
        holder.setItemClickListener {
            onClick(items[position] as RecommendedProduct)
        }
        holder.setAddCartListener {
            onAdd(items[position] as RecommendedProduct)
        }
        holder.setCutClickListener {
            onClickCutSelector(items[position] as RecommendedProduct)
        }
    }
}
