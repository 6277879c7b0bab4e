/*
 * Base adapter for product lists that caps the rows RecyclerView shows at five; binding is left to
 * the base adapter, and subclasses build holders through the nested factory.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.ProductItem

abstract class ProductAdapterBase<T>(list: List<T>, private val functionDetail: (ProductItem) -> Unit) : BaseListAdapter<T>(list) {

    object ProductViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return ProductViewHolder(view)
        }
    }

    /**
     * A list of 8 items reports 5; a list of 3 defers to the base adapter's own count.
     */
    override fun getItemCount(): Int {
        return if (items.size > 5) {
            5
        } else {
            super.getItemCount()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

}
