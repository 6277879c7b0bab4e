/*
 * Maps the coupon lookup API results onto the GetWelnoRel listener. The error callback is used in
 * two distinct ways. Transport and API failures arrive with a 400 or 500 code and a message, which
 * is empty unless the failure was detailed. A successful reply that carries no coupon, or has no
 * body, arrives with both code and message null. Listeners can therefore tell "nothing found"
 * apart from a real failure by checking for null.
 */
package coupons

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import logging.Logger2
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.GetCouponResponse

/**
 * Adapts coupon lookup results to GetWelnoRel, reporting failures as 400 or 500.
 */
class GetCouponCallback(private val callback: GetWelnoRel) : ApiCallback<GetCouponResponse>(GetCouponResponse::class.java) {
    /**
     * Both error arguments are nullable, because a missing coupon is reported with neither a code
     * nor a message.
     */
    interface GetWelnoRel : FeedbackView {
        fun onCouponLoaded(coupon: Coupon)
        fun onGetCouponError(code: Int?, message: String?)
    }

    override fun handleFailure(failureType: FailureType) {
        // Only this undetailed failure path is logged.
        Logger2.instance.log("getCouponErrorResponse: $failureType")
        val httpCode = when (failureType) {
            FailureType.OTHER_ERROR -> 500
            else -> 400
        }
        callback.onGetCouponError(httpCode, "")
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        // For example, FailureType.OTHER_ERROR yields 500, and any other failure type yields 400
        // together with the server-provided message.
        val httpCode = when (failureType) {
            FailureType.OTHER_ERROR -> 500
            else -> 400
        }
        callback.onGetCouponError(httpCode, message)
    }

    override fun handleSuccess(responseData: GetCouponResponse?) {
        // A null response body is reported the same way as a body without a coupon.
        responseData?.let {
            val coupon = it.coupon
            if (coupon != null) {
                callback.onCouponLoaded(coupon)
            } else {
                // A body without a coupon takes this null/null path rather than the 400/500 codes.
                callback.onGetCouponError(null, null)
            }
        } ?: callback.onGetCouponError(null, null)
    }

    /**
     * The status code and failure type are ignored here, so this path always reports 500 with an
     * empty message.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        callback.onGetCouponError(500, "")
    }
}
