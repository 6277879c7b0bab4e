/*
 * Drives a sticky-header purchase history list, where each item's uiType picks its row: year
 * header, month cell, loaded purchase list or placeholder. Tapping a month or list cell stores its
 * position in selectedPosition. If the item is shown, the cell callback is called; if not, the row
 * is only redrawn. Callers then pass the loaded purchases to updatePurchases, which writes them
 * into the item at selectedPosition. Year rows are both sticky and drawn as headers through the
 * StickyHeaderDecoration callbacks.
 */
package app.purchases.list

import adapters2.BaseListAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barcode.StickyHeaderDecoration
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.PurchasesItem
import purchases.PurchaseItem as Purchase

abstract class PurchasesAdapter(
    list: List<PurchasesItem>, functionOnPurchase: (
        Purchase,
        Int
    ) -> Unit, functionOnCell: (PurchasesItem) -> Unit, functionFinancingClicked: (
        Purchase
    ) -> Unit
) : BaseListAdapter<PurchasesItem>(list), StickyHeaderDecoration.StickyHeaderAdapter {
    private val onPurchaseClick = functionOnPurchase
    private val onCellClick = functionOnCell
    private val onFinancingClick = functionFinancingClicked
    private var onlyFavoritePurchases = false
    /**
     * Starts at 1, so calling updatePurchases before any tap writes to the second item; the list
     * then needs at least two items.
     */
    private var selectedPosition = 1
    /**
     * When the item is not shown, the cell callback is skipped and only that row is rebound.
     */
    private fun selectItem(purchasesItem: PurchasesItem, position: Int) {
        selectedPosition = position
        if (purchasesItem.isShow) {
            onCellClick(purchasesItem)
        } else {
            notifyItemChanged(selectedPosition)
        }
    }

    fun updatePurchases(purchases: List<Purchase>?) {
        if (purchases.isNullOrEmpty()) {
            // A null or empty result keeps the item as a month cell (uiType 1) but marks it shown;
            // a non-empty one stores the list and switches it to the purchase-list row (uiType 2).
            items[selectedPosition].uiType = 1
            items[selectedPosition].isShow = true
        } else {
            items[selectedPosition].purchases = purchases
            items[selectedPosition].uiType = 2
            items[selectedPosition].isShow = true
        }
        notifyItemChanged(selectedPosition)
    }

    fun replaceItems(purchasesItemList: List<PurchasesItem>) {
        items = ArrayList()
        items = purchasesItemList
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Year rows (uiType 0) are sticky whether shown or not, while hasHeader also requires isShow.
     */
    override fun isSticky(itemPosition: Int): Boolean {
        return items[itemPosition].uiType == 0
    }

    override fun hasHeader(itemPosition: Int): Boolean {
        return items[itemPosition].isShow && items[itemPosition].uiType == 0
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_purchase_year
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        val view = header.findViewById<TextView>(R.id.textYear)
        // The safe call skips setting the text if the header layout has no textYear view.
        view?.text = items[headerPosition].name
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids equal positions, so an item's id changes when it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // uiType 0 = year header, 1 = month cell, 2 = purchase list, anything else = dummy cell
    override fun getItemViewType(position: Int): Int {
        // For example, a uiType of 5 or -1 maps to view type 3 and gets a DummyViewHolder.
        return when (items[position].uiType) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks backward to the nearest sticky item: with years at 0 and 4, item 6 yields 4, and
        // if no sticky item is found it returns 0.
        var headerPosition = 0
        var position = itemPosition
        do {
            if (this.isSticky(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val purchaseHolder = holder as PurchaseNameViewHolder
                purchaseHolder.bind(items[position])
            }
            1 -> {
                val cellHolder = holder as PurchaseSummaryViewHolder
                cellHolder.bind(items[position], onlyFavoritePurchases)
                // The toggle lambda passes the tapped item as it, and the position is read from
                // the holder at tap time rather than at bind time.
                cellHolder.setOnToggleListener { cellHolder.absoluteAdapterPosition.let { it1 ->
                    selectItem(
                        it,
                        it1
                    )
                } }
            }
            2 -> {
                val itemHolder = holder as PurchaseListViewHolder
                itemHolder.bind(items[position], onlyFavoritePurchases)
                // The reported position is the holder's adapter position, not the index passed by the holder
                itemHolder.setOnPurchaseListener { purchase, _ ->
                    onPurchaseClick(purchase, itemHolder.absoluteAdapterPosition)
                }
                // Financing taps are passed straight through with their purchase.
                itemHolder.setOnFinancingListener(onFinancingClick)
                itemHolder.setOnToggleListener { itemHolder.absoluteAdapterPosition.let { it1 ->
                    selectItem(
                        it,
                        it1
                    )
                } }
            }
            else -> {
                val dummyHolder = holder as DummyViewHolder
                dummyHolder.bind( Unit )
            }
        }
    }

    /**
     * These view types match getItemViewType, so each cast in onBindViewHolder meets the holder
     * built here for that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                PurchaseNameViewHolder(
                    parent.inflateLayout(R.layout.item_purchase_year
                    )
                )
            }
            1 -> {
                PurchaseSummaryViewHolder(
                    parent.inflateLayout(R.layout.item_purchase_month
                    )
                )
            }
            2 -> {
                PurchaseListViewHolder(parent.inflateLayout(R.layout.purchase_order_list))
            }
            else -> {
                DummyViewHolder(
                    parent.inflateLayout(R.layout.purchase_dummy_cell
                    )
                )
            }
        }
    }

    fun isOnlyFavoritePurchases(): Boolean {
        return onlyFavoritePurchases
    }

    fun setOnlyFavoritePurchases(onlyFavoritePurchases: Boolean) {
        // Only the flag changes and no rows are notified, so visible cells pick up the new value
        // on their next bind.
        if (this.onlyFavoritePurchases != onlyFavoritePurchases) {
            this.onlyFavoritePurchases = onlyFavoritePurchases
        }
    }

    /**
     * Builds a purchase-list holder without going through onCreateViewHolder.
     */
    object PurchaseViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return PurchaseListViewHolder(view)
        }
    }

}
