/*
 * Connects a promotions request to a PromotionsPairListener, whose onPromotionsPair takes a
 * carousel response and a banner response together, both nullable. The listener, stored as
 * mPresenter, is the only state.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.PromotionsResponse

/**
 * Failures route into handleSuccess with null, like the carousel and banner callbacks.
 */
open class PromotionsPairCallback(
    private var mPresenter: PromotionsPairListener
) : ApiCallback<PromotionsResponse>(PromotionsResponse::class.java) {
    
    /**
     * The status code and failure type are dropped here, as they are in handleFailure and
     * handleDetailedFailure.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        handleSuccess(null)
    }

    override fun handleFailure(failureType: FailureType) {
        handleSuccess(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        handleSuccess(null)
    }

    override fun handleSuccess(responseData: PromotionsResponse?) {
        throw NullPointerException()
    }

    interface PromotionsPairListener: FeedbackView {
        fun onPromotionsPair(carousel: PromotionsResponse?, banner: PromotionsResponse?)
    }
}
