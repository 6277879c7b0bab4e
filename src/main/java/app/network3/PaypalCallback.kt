/*
 * Handles a PayPal request by passing the Location header of its response to a PaypalListener as a
 * redirect URL. The body itself is only logged. Plain failures reach showFailure, while detailed
 * failures are only logged and reach no listener method.
 */
package app.network3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import java.net.URLDecoder

open class PaypalCallback(private var callback: PaypalListener) : ApiCallback<Any>(
    Any::class.java) {
    interface PaypalListener : FeedbackView {
        fun onRedirectUrl(url : String)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("error paypal" + Gson().toJson(errorInformation))
    }

    override fun handleSuccess(responseData: Any?) {
        logMessage("success paypal" + Gson().toJson(responseData))
        logMessage("headers paypal" + headers?.get("location"))
        logMessage("headers encode" + URLDecoder.decode(headers?.get("location") ?: "", "utf-8"))
        // The raw, undecoded header value is passed on; the decoded form is only logged. A missing
        // headers map or Location entry yields an empty string.
        callback.onRedirectUrl(headers?.get("location")?:"")
    }
}
