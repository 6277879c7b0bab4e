/*
 * Adapts an analytics checkout request to an AnalyticsCheckoutListener. Every failure reaches the
 * listener as showFailure with a FailureType, and a non-null parsed response reaches onCheckout. A
 * null response produces no listener call at all. The listener given at construction is the only
 * state.
 */
package app.network3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.AnalyticsCheckoutResponse

open class AnalyticsCheckoutCallback(
    private var callback: AnalyticsCheckoutListener
) : ApiCallback<AnalyticsCheckoutResponse>(AnalyticsCheckoutResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        // Gson serialises the String as a quoted JSON string, so a value of timeout is logged as
        // error()"timeout". The message argument is not used.
        logMessage("error()" + Gson().toJson(errorInformation))
        callback.showFailure(failureType)
    }

    override fun handleSuccess(responseData: AnalyticsCheckoutResponse?) {
        if (responseData != null) {
            callback.onCheckout(responseData)
        }
    }

    interface AnalyticsCheckoutListener: FeedbackView {
        fun onCheckout(response: AnalyticsCheckoutResponse)
    }
}
