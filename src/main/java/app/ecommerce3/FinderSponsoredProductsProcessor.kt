/*
 * Reports sponsored-product lookups made for a search, passing back the FinderResult given at
 * construction on success and on each failure. This lets the callback relate the reply to the
 * search it belongs to. A null body is treated as a failure.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import app.search.model.FinderResult
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.FinderSponsoredProductsResponse

open class FinderSponsoredProductsProcessor(

    private val finderResultResponse: FinderResult?,
    private val callback: FinderSponsoredProductsCallback
) : ApiCallback<FinderSponsoredProductsResponse>(FinderSponsoredProductsResponse::class.java) {

    interface FinderSponsoredProductsCallback : FeedbackView {
        fun onFinderSponsoredSuccess(finderResultResponse: FinderResult?, response: FinderSponsoredProductsResponse?)
        /**
         * A caller that leaves out the message gets an empty string, which is what the onError and
         * handleFailure hooks send.
         */
        fun onFinderSponsoredFailed(finderResultResponse: FinderResult?, message: String? = "")
    }


    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("GetBannerXSponsoredProductsProcessor noSuccess()")
        callback.onFinderSponsoredFailed(finderResultResponse)
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("GetBannerXSponsoredProductsProcessor error()")
        callback.onFinderSponsoredFailed(finderResultResponse)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("GetBannerXSponsoredProductsProcessor error()x2")
        // Only this hook forwards the error message; the others use the default.
        callback.onFinderSponsoredFailed(finderResultResponse, message)
    }

    override fun handleSuccess(responseData: FinderSponsoredProductsResponse?) {
        logMessage("GetBannerXSponsoredProductsProcessor Success()")
        // A null body reports failure with an empty message rather than calling the success method
        // with null.
        responseData?.let { response ->
            callback.onFinderSponsoredSuccess(finderResultResponse, response)
        } ?: callback.onFinderSponsoredFailed(finderResultResponse)
    }
}
