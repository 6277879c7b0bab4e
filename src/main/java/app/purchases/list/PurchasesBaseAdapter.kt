/*
 * Generic adapter whose rows must be PurchaseViewHolder and whose items must be purchases. After
 * the base class binds a row, it gets row-click and financing actions for the purchase at its
 * position.
 */
package app.purchases.list

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import purchases.PurchaseItem as Purchase

abstract class PurchasesBaseAdapter< T >(
    list: List<T>, private val onClickPurchase: (
        Purchase,
        Int
    ) -> Unit, private val functionFinancing: (Purchase) -> Unit
) :
    BaseListAdapter<T>(list) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val purchaseHolder = holder as PurchaseViewHolder
        // Both lambdas capture the position at bind time, so they report that index even if items
        // shift without a rebind.
        purchaseHolder.setOnItemClick { onClickPurchase(items[position] as Purchase, position) }
        purchaseHolder.setFinancingAction { functionFinancing(items[position] as Purchase) }
    }

    object ViewHolderFactory {
        fun create(view: View, onlyFavoritePurchases: Boolean): RecyclerView.ViewHolder {
            return PurchaseViewHolder(view, onlyFavoritePurchases)
        }
    }
}
