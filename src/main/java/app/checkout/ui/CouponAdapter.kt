/*
 * Shows a list of checkout coupons with a checkbox each and reports taps to a
 * CouponSelectionListener. The adapter has a single view type. Each holder fills its row from a
 * CouponCheckout: the discount line shows only for selected coupons. The alert line is replaced by
 * a fixed warning or hidden. The adapter never changes selection itself; it passes the coupon and
 * checkbox state to the callback.
 */
package app.checkout.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.CouponItemBinding2
import app.coupon2.inflateLayout
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import welnorel.CouponSelectionListener

class CouponAdapter(private val list: List<CouponCheckout>, private val callback: CouponSelectionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponViewHolder
        viewHolder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout, and the shared callback goes to each holder.
        return CouponViewHolder(parent.inflateLayout(R.layout.item_checkout_info_coupon), callback)
    }

    class CouponViewHolder(itemView: View, private val callback: CouponSelectionListener): RecyclerView.ViewHolder(itemView), DataBinder<CouponCheckout> {

        private val binding = CouponItemBinding2.bind(itemView)

        override fun bind(coupon: CouponCheckout) {

            binding.textName.text = coupon.text

            // When discount is null or empty the text is cleared.
            if (!coupon.discount.isNullOrEmpty()) {
                // A discount of "10%" shows as "- 10%". The text is set even when the view is
                // later hidden.
                binding.textQuantity.text = "- ${coupon.discount}"
            } else {
                binding.textQuantity.text = ""
            }

            // This text is overwritten by the fixed warning below when the alert condition holds.
            // Otherwise the views holding it are hidden.
            binding.textAlert.text = coupon.description

            binding.checkboxCoupon.isChecked = coupon.selected
            // Only selected coupons show the discount amount.
            if (coupon.selected) {
                show(binding.textQuantity)
            } else {
                setGone(binding.textQuantity)
            }
            // A tap on the row does not toggle the checkbox, so it reports the state shown before
            // the tap.
            binding.layout.setOnClickListener {
                callback.onCouponSelected(coupon, binding.checkboxCoupon.isChecked)
            }
            // A checkbox toggles itself before its click listener runs. A tap here therefore
            // reports the new state, the opposite of what a row tap reports for the same display.
            binding.checkboxCoupon.setOnClickListener {
                callback.onCouponSelected(coupon, binding.checkboxCoupon.isChecked)
            }
            // Shows the alert only when the text contains "ChequeAhorro", the coupon is selected
            // and totalAmounExceeded is true; null counts as false. In other cases the alert views
            // are hidden.
            if (coupon.text != null && coupon.text!!.contains("ChequeAhorro") && coupon.selected && coupon.totalAmounExceeded == true) {
                show(binding.imageAlert)
                show(binding.textAlert)
                binding.textAlert.text = itemView.context.getString(R.string.checkout_cart_blocking_restriction_coupon)
            } else {
                setGone(binding.imageAlert)
                setGone(binding.textAlert)
            }
        }
    }
}
