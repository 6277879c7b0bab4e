/*
 * Sends a tap on a coupon row to onClickCoupon. The item is read by the bound position and cast to
 * CouponCheckout, so items must be CouponCheckout and holders must come from CouponFactory.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.checkout.CouponCheckout

abstract class BaseCouponAdapter<T>(list: List<T>, private val onClickCoupon: (CouponCheckout) -> Unit): BaseListAdapter<T>(list) {

    object CouponFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return CouponViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val viewHolder = holder as CouponViewHolder

        viewHolder.setOnItemClickListener {
            onClickCoupon(items[position] as CouponCheckout)
        }

    }
}
