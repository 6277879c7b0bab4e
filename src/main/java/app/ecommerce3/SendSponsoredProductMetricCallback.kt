/*
 * Reports whether a sponsored product metric was sent to a MetricListener, and logs each outcome
 * through logMessage. Success calls onMetricSent and each error path calls onMetricError. Only
 * detailed failures forward their message; the other error paths pass an empty string.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class SendSponsoredProductMetricCallback(
    private val callback: MetricListener
) : ApiCallback<Any>(Any::class.java) {

    interface MetricListener : FeedbackView {
        fun onMetricSent()
        fun onMetricError(message: String? = "")
    }

    override fun handleFailure(failureType: FailureType) {
        // A plain failure whose last response carries HTTP 200 is still reported as sent.
        if (lastResponse?.code()==200){
            callback.onMetricSent()
        } else {
            logMessage("SendSponsoredProductMetric error()")
            callback.onMetricError("")
        }
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("SendSponsoredProductMetric error()x2")
        callback.onMetricError(message)
    }

    override fun handleSuccess(responseData: Any?) {
        logMessage("SendSponsoredProductMetric Success()")
        callback.onMetricSent()
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("SendSponsoredProductMetric noSuccess()")
        callback.onMetricError("")
    }
}
