/*
 * Coupon view contract adding dismiss, retry, refresh and coupon-selection events to BaseView.
 */
package coupon

import app.base.BaseView
import com.vellarix.crfmobile.model.Coupon

interface WelnoRel: BaseView {
    fun onDismiss()
    fun onRetry()
    fun onCouponSelected(coupon: Coupon)
    fun onRefresh()
}
