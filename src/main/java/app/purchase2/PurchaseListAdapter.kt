/*
 * Shows at most two purchases in a RecyclerView, each row with an icon, name, status text, date,
 * euro amount and an optional financing tag. Replacing listItems redraws every row. Row taps and
 * financing-tag taps go to a PurchaseActionListener. The view holder's bind sets image, label and
 * financing first, then the date and amount.
 */
package app.purchase2

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.barcode.DateUtils.isoToDisplayDate
import app.binding2.PurchaseItemBinding
import app.coupon2.getAppColor
import app.coupon2.inflateLayout
import app.coupon2.loadAppImage
import app.coupon2.setGone
import app.coupon2.show
import app.currency.Currency
import app.currency.Money
import app.purchase.FinancingStatus
import com.vellarix.crfmobile.R
import java.math.BigDecimal
import kotlin.properties.Delegates
import purchases.PurchaseItem
import purchases.PurchaseType

@StabilityInferred(parameters = 0)
@SuppressLint("NotifyDataSetChanged")
/**
 * Un adaptador simple. Uso listas observables para que me lo haga solo.
 */
class PurchaseListAdapter(
    listItems: List<PurchaseItem>,
    private val onclickListener: PurchaseActionListener
) : RecyclerView.Adapter<PurchaseListAdapter.PurchaseViewHolder>() {

    /**
     * Only reassigning the property triggers notifyDataSetChanged, and old and new values are not
     * compared, so assigning an equal list still rebinds every row.
     */
    var listItems: List<PurchaseItem> by Delegates.observable(listItems) { _, _, _ -> notifyDataSetChanged() }

    /**
     * Caps the rows at two: with five items only positions 0 and 1 are bound, and with zero items
     * nothing shows.
     */
    override fun getItemCount(): Int = if (listItems.size > 2) 2 else listItems.size

    override fun onBindViewHolder(holder: PurchaseListAdapter.PurchaseViewHolder, position: Int) {
        holder.bind(listItems[position]) { selectedPurchase ->
            onclickListener.onFinancingRequested(selectedPurchase)
        }

        // The tapped item is looked up when the tap happens, from the current listItems at the
        // position captured during binding, not from the item passed to bind.
        holder.itemView.setOnClickListener {
            onclickListener.onPurchaseSelected(listItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseListAdapter.PurchaseViewHolder =
        PurchaseViewHolder(parent.inflateLayout(R.layout.item_purchase_account))

    interface PurchaseActionListener {
        fun onPurchaseSelected(purchase: PurchaseItem)
        fun onFinancingRequested(purchase: PurchaseItem)
    }

    @StabilityInferred(parameters = 0)
    class PurchaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: PurchaseItemBinding = PurchaseItemBinding.bind(view)

        /**
         * Chooses icon and name from purchaseType. A null purchase falls to the else branch and
         * shows the store icon with an empty name. For REFUELING with an empty mallName the name
         * view is not set, so a recycled row keeps its previous text.
         */
        private fun bindPurchaseImage(purchase: PurchaseItem?) {
            when (purchase?.purchaseType) {
                PurchaseType.ONLINE_ORDER -> {
                    binding.imagePurchase.loadAppImage(R.drawable.ic_online_purchase)
                    binding.textName.text =
                        itemView.context.getString(R.string.user_orders_purchase_label) + " " + purchase.purchaseNumberId
                }

                PurchaseType.REFUELING -> {
                    binding.imagePurchase.loadAppImage(R.drawable.ic_refueling_purchase)
                    if (!purchase.mallName.isNullOrEmpty())
                        binding.textName.text = purchase.mallName
                }

                else -> {
                    binding.imagePurchase.setImageResource(R.drawable.ic_store_purchase)
                    binding.textName.text = purchase?.mallName ?: ""
                }
            }
        }

        private fun bindPurchaseLabel(purchase: PurchaseItem?) {
            binding.textStatus.text = purchase?.orderStateDetail?.description
        }

        /**
         * Only AVAILABLE attaches a click listener. FINANCED restyles the tag as plain text with a
         * leading icon and no background. A null purchase or any other status hits the empty
         * branch and leaves the tag as the recycled view had it.
         */
        private fun bindFinancing(purchase: PurchaseItem?, onFinancing: ((PurchaseItem) -> Unit)) {
            when (purchase?.financingType) {
                FinancingStatus.NOT_AVAILABLE -> {
                    binding.textFinancing.setGone()
                }

                FinancingStatus.AVAILABLE -> {
                    binding.textFinancing.text =
                        itemView.context.getString(R.string.item_purchase_financing_available)
                    binding.textFinancing.setOnClickListener { purchase?.let { onFinancing(it) } }
                    binding.textFinancing.setBackgroundResource(R.drawable.bg_financing_tag)
                    binding.textFinancing.setTextColor(getAppColor(R.color.white))
                    binding.textFinancing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // Aims at 8 dp left and right and 2 dp bottom, but density is truncated to Int
                    // first. At density 2.625 each unit becomes 2, so the left padding is 16 px,
                    // not 21.
                    binding.textFinancing.setPadding(
                        8 * itemView.context.resources.displayMetrics.density.toInt(),
                        0,
                        8 * itemView.context.resources.displayMetrics.density.toInt(),
                        2 * itemView.context.resources.displayMetrics.density.toInt()
                    )
                    binding.textFinancing.show()
                }

                FinancingStatus.FINANCED -> {
                    binding.textFinancing.text =
                        itemView.context.getString(R.string.item_purchase_financing_financed)
                    binding.textFinancing.setBackgroundResource(0)
                    binding.textFinancing.setTextColor(getAppColor(R.color.carrefourBtnPrimaryHover))
                    binding.textFinancing.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_financing_ok,
                        0,
                        0,
                        0
                    )
                    binding.textFinancing.setPadding(0, 0, 0, 0)
                    binding.textFinancing.show()
                }

                else -> {}
            }
        }

        fun bind(
            purchase: PurchaseItem?,
            onFinancing: ((PurchaseItem) -> Unit),
        ) {
            bindPurchaseImage(purchase)
            bindPurchaseLabel(purchase)
            bindFinancing(purchase, onFinancing)

            binding.textDate.text = isoToDisplayDate(purchase?.purchaseDate)
            // A null amount becomes 0.0, so a null purchase still shows a zero euro amount.
            binding.textAmount.text = Money(
                BigDecimal((purchase?.amount ?: 0.0).toDouble()),
                Currency.EURO
            ).toString()
        }
    }
}
