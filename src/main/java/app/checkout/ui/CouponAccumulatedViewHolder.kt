/*
 * Binds one accumulated coupon saving into a single text view and picks the message template from
 * the saving's type.
 */
package app.checkout.ui

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CouponTextBinding
import app.coupon2.setGone
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CouponAccumulatedCheckout

class CouponAccumulatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<CouponAccumulatedCheckout> {

    private val binding : CouponTextBinding = CouponTextBinding.bind(itemView)

    override fun bind(data: CouponAccumulatedCheckout) {

        binding.textCoupon.visibility = View.VISIBLE
        // Types are compared exactly and case-sensitively. data.amount is passed as the template's
        // format argument, so type "club" fills the club saving message with that amount.
        if(data.type == "club") {
            binding.textCoupon.text = itemView.context.getString(R.string.checkout_summary_saving_check_club, data.amount)
        }
        else if(data.type == "subscription") {
            binding.textCoupon.text = itemView.context.getString(R.string.checkout_summary_saving_check_subscription, data.amount)
        }
        else if(data.type == "deferred") {
            binding.textCoupon.text = itemView.context.getString(R.string.checkout_summary_saving_check_deferred, data.amount)
        }
        else {
            // Any other type hides the text. A later bind with a recognised type shows it again.
            binding.textCoupon.setGone()
        }
    }
}
