/*
 * Binds one checkout coupon into a row: the checkbox state and texts, plus colours and checkbox
 * visibility. These are chosen from whether the coupon has a discount text and whether it is
 * clickable. One click callback serves both the row and its checkbox.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CouponItemBinding
import app.coupon2.setGone
import app.coupon2.setTextColorRes
import app.coupon2.show
import adapters2.DataBinder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CouponCheckout

class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<CouponCheckout> {
    private val binding = CouponItemBinding.bind(itemView)

    override fun bind(coupon: CouponCheckout) {
        with(binding) {
            checkboxCoupon.isChecked = coupon.selected
            textName.text = coupon.text
            textQuantity.text = coupon.discount
            textDescription.text = coupon.description
            // isEnabled starts from clickable and may be overridden below. The checkbox is shown
            // first so a row recycled from a hidden state starts visible.
            checkboxCoupon.isEnabled = coupon.clickable
            checkboxCoupon.show()

            // Four cases. No discount and clickable greys the texts and disables the checkbox, so
            // an empty string "" counts like null. A discount and clickable uses the primary
            // colours and enables it. A coupon that is not clickable takes its look from selected
            // in either case.
            if (coupon.discount.isNullOrEmpty()) {
                if (coupon.clickable) {
                    textName.setTextColorRes(R.color.grey_subtitle)
                    textQuantity.setTextColorRes(R.color.grey_subtitle)
                    checkboxCoupon.isEnabled = false
                } else {
                    updateSelectionState(coupon.selected)
                }
            } else {
                if (coupon.clickable) {
                    textName.setTextColorRes(R.color.carrefourPrimaryText)
                    textQuantity.setTextColorRes(R.color.carrefourPrimaryText)
                    checkboxCoupon.isEnabled = true
                } else {
                    updateSelectionState(coupon.selected)
                }
            }

            // CLUB coupons hide the quantity whatever the branches above did. Other coupons
            // show it again, so a recycled row does not keep it hidden.
            if (coupon.promoType == "CLUB") textQuantity.setGone() else textQuantity.show()
        }
    }

    /**
     * Only reached for coupons that are not clickable, so the checkbox stays disabled. A selected
     * coupon shows primary colours with its checkbox visible. An unselected one is greyed with the
     * checkbox hidden.
     */
    private fun updateSelectionState(selected: Boolean) {
        if (selected) {
            binding.textName.setTextColorRes(R.color.carrefourPrimaryText)
            binding.textQuantity.setTextColorRes(R.color.carrefourPrimaryText)
            binding.checkboxCoupon.show()
        } else {
            binding.textName.setTextColorRes(R.color.grey_subtitle)
            binding.textQuantity.setTextColorRes(R.color.grey_subtitle)
            binding.checkboxCoupon.setGone()
        }
    }

    /**
     * Both listeners call the same function, so a tap on the checkbox or elsewhere in the row has
     * one effect. On the checkbox, its own toggle happens before function runs.
     */
    fun setOnItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener { function() }
        binding.checkboxCoupon.setOnClickListener { function() }
    }
}
