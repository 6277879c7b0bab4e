/*
 * Decides whether the payment view shows a coupon summary or goes straight to its result, based on
 * the coupon message in the app config.
 */
package app.onboarding

import com.vellarix.crfmobile.model.config.CatchmentCouponMessage
import ui.contract.PaymentView
import app.session.AppSession

class CatchmentCouponPresenter : OnboardingPresenter() {

    private val couponMessage: CatchmentCouponMessage

    init {
        // With no config or no coupon message, a default message is used.
        couponMessage = AppSession.getInstance().getAppConfig()?.catchmentCouponMessage ?: CatchmentCouponMessage()
    }

    fun showCouponMessage(view: PaymentView) {
        attachView(view)

        if (couponMessage.showMessage) {
            val amount = couponMessage.amount
            val textMessage = couponMessage.textMessage
            view.showPaymentSummary(amount, textMessage)
        } else {
            view.showResult()
        }
    }
}
