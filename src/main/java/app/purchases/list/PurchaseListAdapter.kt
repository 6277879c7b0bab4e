/*
 * Adapts a list of PurchaseItem rows for a RecyclerView. Every position gets the item_purchase
 * layout, and holder creation is passed to the base adapter's ViewHolderFactory along with this
 * adapter's onlyFavorite flag.
 */
package app.purchases.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import purchases.PurchaseItem

class PurchaseListAdapter(
    purchases: List<PurchaseItem>,
    private val onlyFavorite: Boolean,
    onPurchaseClick: (PurchaseItem, Int) -> Unit,
    onFinancingClick: (PurchaseItem) -> Unit
) : PurchasesBaseAdapter<PurchaseItem>(purchases, onPurchaseClick, onFinancingClick) {

    override fun resolveItemType(position: Int, item: PurchaseItem) = R.layout.item_purchase

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return PurchasesBaseAdapter.ViewHolderFactory.create(view, onlyFavorite)
    }

}
