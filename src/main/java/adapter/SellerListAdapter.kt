/*
 * Lists sellers using the base adapter's binding, then adds two handlers to each row: the primary
 * action reports the seller to the buy callback and the secondary one to the more-info callback.
 * Rows must be SellerViewHolder instances, built by the nested factory, and items must hold Seller
 * objects.
 */
package adapter

import android.view.View
import adapters2.BaseListAdapter
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.Seller

@StabilityInferred(parameters = 2)
abstract class SellerListAdapter<T>(
    list: List<T>,
    private val functionOnBuyClick: (Seller) -> Unit,
    private val functionViewMoreInfoClick: (Seller) -> Unit
) : BaseListAdapter<T>(list){

    /**
     * Looks up the seller at the bind-time position when the click happens; a non-Seller item
     * there throws ClassCastException.
     */
    private fun invokeBuyClick(position: Int) = functionOnBuyClick(
        items[position] as Seller
    )

    private fun invokeViewMoreInfoClick(position: Int) = functionViewMoreInfoClick(
        items[position] as Seller
    )


    /**
     * Handlers are set on every bind, so a recycled holder always reports the seller at its newest
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as SellerViewHolder).apply {
            bindPrimaryClick { invokeBuyClick(position) }
            bindSecondaryClick { invokeViewMoreInfoClick(position) }
        }
    }

    object SellerViewHolderFactory{
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return SellerViewHolder(view)
        }
    }
}
