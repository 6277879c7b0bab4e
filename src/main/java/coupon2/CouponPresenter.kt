/*
 * Drives coupon redemption for a WelnoRel view. redeemCoupon either starts a request through both
 * repositories or, when the id is empty, asks the view to retry or refresh. Results come back
 * through the callback hooks: a loaded coupon goes to the view, and both error paths ask for a
 * retry. Both repositories must be assigned before redeemCoupon is called.
 */
package coupon2

import banner.BannerAction
import presenter.BasePresenter2
import app.repository3.CouponRepository
import app.repository3.AlsavikRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.model.Coupon
import coupon.WelnoRel
import coupons.GetCouponCallback

class CouponPresenter : BasePresenter2<WelnoRel>(), GetCouponCallback.GetWelnoRel, CTAComponent.CTAListener {

    lateinit var couponsRepository: CouponRepository
    lateinit var alsavikRepository:AlsavikRepository

    override fun onActionRequested(action: BannerAction) {
        when (action) {
            BannerAction.CTA_GAMIFICATION -> getView().onDismiss()
            else -> {}
        }
    }

    override fun onGetCouponError(errorCode: Int?, errorMessage: String?) {
        getView().onRetry()
    }

    override fun showFailure(failureType: FailureType) {
        getView().onRetry()
    }

    fun redeemCoupon(couponId: String, winNoCoupon: Boolean) {
        // For example, an empty id with winNoCoupon true calls onRetry, and with winNoCoupon false
        // it calls onRefresh.
        if (couponId.count() > 0) {
            alsavikRepository.prepareCouponRedemption()
            couponsRepository.requestCoupon(couponId = couponId, callback = this)
        } else {
            if (winNoCoupon) {
                getView().onRetry()
            } else {
                getView().onRefresh()
            }
        }
    }

    override fun onCouponLoaded(coupon: Coupon) {
        getView().onCouponSelected(coupon)
    }
}
