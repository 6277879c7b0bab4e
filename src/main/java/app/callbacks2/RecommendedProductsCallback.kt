/*
 * Delivers the recommended-products response to RecommendedProductsView. Success passes the
 * possibly null response to showRecommendedProducts. A plain failure hands its FailureType to
 * showFailure, while a detailed failure sends only its message to showMessage and ignores
 * errorInformation. onError discards the code and uses the plain-failure path.
 */
package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.GetRecommendedProductsResponse

class RecommendedProductsCallback(
    private var callback: RecommendedProductsView
) : ApiCallback<GetRecommendedProductsResponse>(GetRecommendedProductsResponse::class.java) {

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
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: GetRecommendedProductsResponse?) {
        callback.showRecommendedProducts(responseData)
    }

    interface RecommendedProductsView : FeedbackView {
        fun showRecommendedProducts(response: GetRecommendedProductsResponse?)
    }
}
