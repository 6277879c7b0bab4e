/*
 * Renders one named group of purchases as a collapsible header with a nested list. bind stores the
 * PurchasesItem and the favorite flag, builds a fresh PurchaseListAdapter for the group, then
 * applies the saved isShow state. Tapping the header flips that state and reports the item to the
 * toggle listener. Clicks on nested rows pass from the inner adapter through the dispatch methods
 * to the purchase and financing listeners.
 */
package app.purchases.list

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PurchaseOrderListBinding
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.PurchasesItem
import purchases.PurchaseItem

class PurchaseListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: PurchaseOrderListBinding = PurchaseOrderListBinding.bind(view)
    /**
     * Holds the caller's own object. collapse and expand write isShow back into it, so the open or
     * closed state is restored on the next bind.
     */
    private lateinit var purchasesItem: PurchasesItem
    private var onlyFavorite: Boolean = false
    private lateinit var functionPurchase: (PurchaseItem, Int) -> Unit
    private lateinit var functionFinancing: (PurchaseItem) -> Unit

    fun bind(purchases: PurchasesItem, onlyFavorite: Boolean) {
        this.onlyFavorite = onlyFavorite
        this.purchasesItem = purchases
        binding.textMonth.text = purchasesItem.name
        setupRecyclerView()
        updateExpandState()
    }

    /**
     * The click reads the current isShow, then updates the views and isShow in place. Only after
     * that does it call listener, so the listener sees the new state.
     */
    fun setOnToggleListener(listener: (PurchasesItem) -> Unit) {
        binding.monthLayout.setOnClickListener {
            if (purchasesItem.isShow) {
                collapse()
            } else {
                expand()
            }

            listener(purchasesItem)
        }
    }

    /**
     * Kept in a lateinit field. A nested row click before this setter is called throws
     * UninitializedPropertyAccessException; the same holds for the financing listener.
     */
    fun setOnPurchaseListener(listener: (PurchaseItem, Int) -> Unit) {
        functionPurchase = listener
    }

    fun setOnFinancingListener(listener: (PurchaseItem) -> Unit) {
        functionFinancing = listener
    }

    private fun createAdapter(
        purchases: List<PurchaseItem>,
        onlyFavoritePurchases: Boolean
    ): PurchaseListAdapter {
        return PurchaseListAdapter(
            purchases = purchases,
            onlyFavorite = onlyFavoritePurchases,
            onPurchaseClick = { purchase, index -> dispatchPurchaseClick(purchase, index) },
            onFinancingClick = { purchase -> dispatchFinancingClick(purchase) }
        )
    }

    /**
     * The list is shown here, but bind runs updateExpandState right after this, so collapse hides
     * it again for a closed group.
     */
    private fun setupRecyclerView() {
        binding.purchaseList.layoutManager = LinearLayoutManager(itemView.context)
        binding.purchaseList.adapter = createAdapter(
            purchasesItem.purchases,
            onlyFavorite
        )

        itemView.context.getDrawable(R.drawable.divider_user_purchase)?.let { divider ->
            binding.purchaseList.addItemDecoration(PurchaseDividerDecoration(divider))
        }
        binding.purchaseList.show()
    }

    private fun dispatchPurchaseClick(purchase: PurchaseItem, index: Int) {
        functionPurchase(purchase, index)
    }

    private fun dispatchFinancingClick(purchase: PurchaseItem) {
        functionFinancing(purchase)
    }

    private fun collapse() {
        binding.showHide.text = itemView.context.getString(R.string.purchase_button_show)
        binding.monthLayout.background =
            AppCompatResources.getDrawable(itemView.context, R.color.gray_F4F4F4)
        binding.purchaseList.setGone()
        binding.separationLine.show()
        purchasesItem.isShow = false
    }

    private fun expand() {
        binding.showHide.text = itemView.context.getString(R.string.purchase_button_hide)
        binding.monthLayout.background =
            AppCompatResources.getDrawable(itemView.context, R.color.white)
        // When the group is expanded, the separation line is hidden in both cases. An empty group
        // also keeps its list hidden, while a non-empty one shows the list and fades it in.
        if (purchasesItem.purchases.isEmpty()) {
            binding.separationLine.setGone()
            binding.purchaseList.setGone()
        } else {
            binding.purchaseList.show()
            binding.separationLine.setGone()
            binding.purchaseList.animateFadeIn()
        }
        purchasesItem.isShow = true
    }

    private fun updateExpandState() {
        if (purchasesItem.isShow) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Fades from 20% to full opacity over 500 ms. alpha is set to 1 first so the view stays opaque
     * once the animation ends.
     */
    private fun View.animateFadeIn() {
        val fadeIn = AlphaAnimation(0.2f, 1.0f).apply {
            duration = 500
        }

        alpha = 1f
        startAnimation(fadeIn)
    }

}
