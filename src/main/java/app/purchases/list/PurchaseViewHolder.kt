/*
 * Fills one purchase row from a purchase item. bind first sets the icon and title from the
 * purchase type, then the amount in euros, the display date, the order status, the favorite star
 * and the financing tag. The financing tag's click calls whatever action was last given to
 * setFinancingAction. That action is read at click time, so it may be set before or after bind.
 * Clicks on the whole row are wired separately through setOnItemClick.
 */
package app.purchases.list

import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.barcode.DateUtils.isoToDisplayDate
import app.binding2.TransactionItemBinding
import app.coupon2.getAppColor
import app.coupon2.setGone
import app.coupon2.show
import app.currency.Currency
import app.currency.Money
import app.purchase.FinancingStatus
import com.vellarix.crfmobile.R
import purchases.PurchaseItem as Purchase
import purchases.PurchaseType
import java.math.BigDecimal

class PurchaseViewHolder(
    itemView: View,
    private val onlyFavoritePurchases: Boolean
) : RecyclerView.ViewHolder(itemView), DataBinder<Purchase> {
    private val binding = TransactionItemBinding.bind(itemView)
    /**
     * Default no-op, so a tag tapped before setFinancingAction has been called does nothing.
     */
    private var financingAction: () -> Unit = { }

    private fun updateFinancing(purchase: Purchase?) {
        // A null purchase or an unmatched status falls to the empty else branch, which leaves the
        // tag as an earlier bind of this recycled view left it.
        when (purchase?.financingType) {
            FinancingStatus.NOT_AVAILABLE -> setGone(binding.textFinancing)
            FinancingStatus.AVAILABLE -> {
                binding.textFinancing.text =
                    itemView.context.getString(R.string.item_purchase_financing_available)
                binding.textFinancing.setBackgroundResource(R.drawable.bg_financing_tag)
                binding.textFinancing.setTextColor(getAppColor(R.color.white))
                binding.textFinancing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Padding is 8 units left and right and 2 at the bottom, times the density
                // truncated to Int; for example, density 2.75 becomes 2, giving 16, 0, 16, 4
                // pixels.
                binding.textFinancing.setPadding(
                    8 * itemView.context.resources.displayMetrics.density.toInt(),
                    0,
                    8 * itemView.context.resources.displayMetrics.density.toInt(),
                    2 * itemView.context.resources.displayMetrics.density.toInt()
                )
                show(binding.textFinancing)
                binding.textFinancing.setOnClickListener {
                    financingAction.invoke()
                }
            }
            FinancingStatus.FINANCED -> {
                binding.textFinancing.text =
                    itemView.context.getString(R.string.item_purchase_financing_financed)
                // Clearing the background, drawable and padding undoes AVAILABLE styling that a
                // recycled view may still carry.
                binding.textFinancing.setBackgroundResource(0)
                binding.textFinancing.setTextColor(getAppColor(R.color.carrefourBtnPrimaryHover))
                binding.textFinancing.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_financing_ok,
                    0,
                    0,
                    0
                )
                binding.textFinancing.setPadding(0, 0, 0, 0)
                show(binding.textFinancing)
            }
            else -> {}
        }
    }

    /**
     * The star is shown only for highlighted purchases; otherwise it is removed from the layout.
     */
    private fun updateFavorite(purchase: Purchase) {
        if (purchase.isHighlighted) {
            show(binding.imageFavorite)
        } else {
            setGone(binding.imageFavorite)
        }
    }

    private fun updateOrderType(purchase: Purchase) {
        when (purchase.purchaseType) {
            PurchaseType.ONLINE_ORDER -> {
                binding.imagePurchase.setImageResource(R.drawable.ic_online_purchase)
                if (purchase.purchaseId.isNotEmpty()) {
                    // The title is the label, a space and the purchase id; with an empty id it is
                    // the label alone.
                    binding.textName.text = "${itemView.context.getString(R.string.user_orders_purchase_label)} ${purchase.purchaseId}"
                } else binding.textName.text =
                    itemView.context.getString(R.string.user_orders_purchase_label)
            }

            PurchaseType.REFUELING -> {
                binding.imagePurchase.setImageResource(R.drawable.ic_refueling_purchase)
                // With an empty mall name the title is not set here, so it keeps the text the
                // recycled view last showed.
                if (purchase.mallName.isNotEmpty()) binding.textName.text = purchase.mallName
                // Only refueling rows clear the image tint; the other types keep whatever tint the
                // view already has.
                ImageViewCompat.setImageTintList(binding.imagePurchase, null)
            }
            else -> {
                binding.imagePurchase.setImageResource(R.drawable.ic_store_purchase)
                if (purchase.mallName.isNotEmpty()) {
                    binding.textName.text = purchase.mallName
                } else {
                    binding.textName.text =
                        itemView.context.getString(R.string.user_orders_purchase_label)
                }
            }
        }
    }

    override fun bind(purchase: Purchase) {
        updateOrderType(purchase)
        // The BigDecimal is built from the amount's printed form, so a value that prints as 12.5
        // is formatted as exactly 12.5 euros.
        binding.textAmount.text = Money(BigDecimal(purchase.amount.toString()), Currency.EURO).toString()
        binding.textDate.text = isoToDisplayDate(purchase.purchaseDate)
        binding.textStatus.text = purchase.orderStateDetail.description
        updateFavorite(purchase)
        updateFinancing(purchase)
    }

    /**
     * Replaces the action that the financing tag's listener invokes when clicked.
     */
    fun setFinancingAction(function: () -> Unit) {
        this.financingAction = function
    }

    /**
     * Each call installs a new listener on the whole row, replacing the previous one.
     */
    fun setOnItemClick(function: () -> Unit) {
        itemView.setOnClickListener { function() }
    }
}
