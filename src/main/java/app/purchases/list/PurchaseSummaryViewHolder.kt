/*
 * Renders a collapsible header whose expanded area holds only an empty-state message. bind stores
 * the item and applies its isShow state. Expanding shows a formatted no-orders text with a
 * fade-in, and collapsing hides it and shows the bottom separation line.
 */
package app.purchases.list

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.setGone
import app.coupon2.show
import app.binding2.PurchaseMonthBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.PurchasesItem

class PurchaseSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: PurchaseMonthBinding = PurchaseMonthBinding.bind(view)
    private lateinit var purchasesItem: PurchasesItem
    private var onlyFavorite: Boolean = false

    fun bind(purchases: PurchasesItem, onlyFavorite: Boolean) {
        this.purchasesItem = purchases
        this.binding.textMonth.text = purchasesItem.name
        this.onlyFavorite = onlyFavorite
        updateExpandState()
    }

    /**
     * Unlike PurchaseListViewHolder, a click here only flips isShow and calls listener. No views
     * change at that point, so the new state is drawn only when bind runs again.
     */
    fun setOnToggleListener(listener: (PurchasesItem) -> Unit) {
        itemView.setOnClickListener {
            purchasesItem.isShow = !purchasesItem.isShow
            listener(purchasesItem)
        }
    }

    private fun collapse() {
        binding.textShowAndHide.text = itemView.context.getString(R.string.purchase_button_show)
        binding.viewMonth.background =
            AppCompatResources.getDrawable(itemView.context, R.color.gray_F4F4F4)
        binding.viewEmptyPurchases.setGone()
        binding.separationLineMonthsBottom.show()
        purchasesItem.isShow = false
    }

    private fun expand() {
        binding.textShowAndHide.text = itemView.context.getString(R.string.purchase_button_hide)
        binding.viewMonth.background =
            AppCompatResources.getDrawable(itemView.context, R.color.white)
        binding.viewEmptyPurchases.show()
        binding.separationLineMonthsBottom.setGone()

        // The string resource is formatted with the item's name first and then its year converted
        // to text.
        binding.textEmptyPurchases.text = String.format(
            itemView.context.getString(R.string.user_orders_no_orders),
            purchasesItem.name,
            purchasesItem.year.toString()
        )

        binding.viewEmptyPurchases.animateFadeIn()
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
     * This is the same fade as in PurchaseListViewHolder: it goes from 20% to full opacity over
     * 500 ms and ends opaque.
     */
    private fun View.animateFadeIn() {
        val fadeIn = AlphaAnimation(0.2f, 1.0f).apply {
            duration = 500
        }

        alpha = 1f
        startAnimation(fadeIn)
    }

}
