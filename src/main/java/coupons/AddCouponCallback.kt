/*
 * Adapts the add-coupon API results to the AddWelnoRel listener. Success reports only that the
 * coupon was added, because the response body is ignored. Each failure path maps the failure to an
 * HTTP-like code (OTHER_ERROR gives 500, every other type gives 400). The detailed path passes the
 * server message through, and the plain path passes an empty message.
 */
package coupons

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import logging.Logger2
import com.vellarix.crfmobile.base.net.error.FailureType

class AddCouponCallback(private val callback: AddWelnoRel) : ApiCallback<Any>(Any::class.java) {
    /**
     * This listener receives exactly one of its two callbacks for each result routed through this
     * adapter.
     */
    interface AddWelnoRel : FeedbackView {
        fun onCouponAdded()
        fun onAddCouponError(code: Int, message: String)
    }

    override fun handleFailure(failureType: FailureType) {
        // Only the plain failure path is logged, and the detailed path is not.
        Logger2.instance.log("addCouponErrorResponse: $failureType")
        val httpCode = when (failureType) {
            FailureType.OTHER_ERROR -> 500
            else -> 400
        }
        callback.onAddCouponError(httpCode, "")
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        val httpCode = when (failureType) {
            FailureType.OTHER_ERROR -> 500
            else -> 400
        }
        callback.onAddCouponError(httpCode, message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onCouponAdded()
    }

    /**
     * The incoming status code and failure type are both ignored here, so this path always reports
     * 500 with an empty message.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.onAddCouponError(500, "")
    }
}
