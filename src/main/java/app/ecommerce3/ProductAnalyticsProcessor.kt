/*
 * Adapts one product-analytics API reply to a ProductAnalyticsCallback and logs each path. A
 * non-null body goes to onAnalyticsLoaded. Error replies, null bodies and failures other than no
 * connectivity end in onAnalyticsFailed with its default empty message.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductAnalyticsResponse

open class ProductAnalyticsProcessor(private val callback: ProductAnalyticsCallback) :
    ApiCallback<ProductAnalyticsResponse>(ProductAnalyticsResponse::class.java) {

    override fun handleSuccess(response: ProductAnalyticsResponse?) {
        logMessage("ProductAnalyticsProcessor Success()")
        if (response != null) {
            callback.onAnalyticsLoaded(response)
        }else {
            callback.onAnalyticsFailed()
        }
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onAnalyticsFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("error()")
        // A no-connectivity failure is only logged, so the callback hears nothing in that case.
        if (failureType != FailureType.NO_CONNECTIVITY) {
            callback.onAnalyticsFailed()
        }
    }

    /**
     * The parsed message and error body are ignored; every detailed failure is reported the same
     * way.
     */
    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("error()x2")
        callback.onAnalyticsFailed()
    }

    interface ProductAnalyticsCallback : FeedbackView {
        fun onAnalyticsLoaded(response: ProductAnalyticsResponse)
        fun onAnalyticsFailed(message: String? = "")
    }
}
