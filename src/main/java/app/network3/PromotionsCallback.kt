/*
 * Delivers a promotions response to a PromotionsListener, and routes every failure path into
 * handleSuccess(null).
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.PromotionsResponse

open class PromotionsCallback(private val callback: PromotionsListener) : ApiCallback<PromotionsResponse>(
    PromotionsResponse::class.java) {

    interface PromotionsListener : FeedbackView {
        fun onPromotionsLoaded(carousel: PromotionsResponse?, banner: PromotionsResponse?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleSuccess(null)
    }

    override fun handleFailure(failureType: FailureType) {
        handleSuccess(null)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        handleSuccess(null)
    }

    /**
     * Because a null response is dropped here, failures produce no listener call at all. A real
     * response is passed as both the carousel and the banner.
     */
    override fun handleSuccess(responseData: PromotionsResponse?) {
        responseData?.let {
            callback.onPromotionsLoaded(it, it)
        }
    }
}
