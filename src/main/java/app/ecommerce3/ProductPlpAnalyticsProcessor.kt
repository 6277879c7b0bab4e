/*
 * Adapts one PLP analytics API reply to a ProductPlpAnalyticsCallback, following the same pattern
 * as ProductAnalyticsProcessor with its own callback and response types. A successful reply with a
 * body loads the data. Error codes, detailed failures and failures other than no connectivity all
 * call onPlpAnalyticsFailed without a message argument.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductAnalyticsPLPResponse

open class ProductPlpAnalyticsProcessor(private val callback: ProductPlpAnalyticsCallback
) : ApiCallback<ProductAnalyticsPLPResponse>(ProductAnalyticsPLPResponse::class.java) {
    override fun handleSuccess(response: ProductAnalyticsPLPResponse?) {
        // A null body is reported to the caller as failed.
        response?.let { callback.onPlpAnalyticsLoaded(it) } ?: callback.onPlpAnalyticsFailed()
    }

    /**
     * errorCode and failureType are dropped here; the caller learns only that loading failed.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onPlpAnalyticsFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("ProductPLPAnalyticsProcessor error(): ${failureType.name}")
        // The failure name is logged first, so a skipped no-connectivity case still leaves a
        // trace.
        if (failureType != FailureType.NO_CONNECTIVITY) {
            callback.onPlpAnalyticsFailed()
        }
    }

    /**
     * Both message and errorInformation go unused, so every detailed failure looks alike to the
     * caller.
     */
    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("error()x2")
        callback.onPlpAnalyticsFailed()
    }

    interface ProductPlpAnalyticsCallback : FeedbackView {
        fun onPlpAnalyticsLoaded(response: ProductAnalyticsPLPResponse)
        fun onPlpAnalyticsFailed(message: String? = "")
    }
}
