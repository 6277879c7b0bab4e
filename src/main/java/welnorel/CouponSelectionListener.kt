/*
 * Callback for reporting that a checkout coupon was selected or deselected.
 */
package welnorel

import com.vellarix.crfmobile.model.checkout.CouponCheckout

interface CouponSelectionListener {
    fun onCouponSelected(coupon: CouponCheckout, isSelected: Boolean)
}
