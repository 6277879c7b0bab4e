package app.callbacks2

import app.card4.CouponError
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Outcome of adding or replacing checkout coupons. A refused change hands the server's coupon
 * error (code, message, type) to the listener; a body that is not one keeps the message alone.
 */
class CouponCallback(private val callback: WelnoRel) : ApiCallback<Any>(Any::class.java) {

    interface WelnoRel : FeedbackView {
        fun onCouponError(couponError: CouponError)
        fun onCouponApplied()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        val couponError = runCatching { gson.fromJson(errorInformation, CouponError::class.java) }.getOrNull()
        callback.onCouponError(couponError ?: CouponError(message = message))
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onCouponApplied()
    }
}
