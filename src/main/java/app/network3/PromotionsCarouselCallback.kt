/*
 * Adapts a promotions carousel request to a PromotionsCarouselListener. Its onCarouselPromotions
 * takes a nullable PromotionsResponse, which is the form that both a failed and an absent carousel
 * take. The listener is kept as mPresenter from construction.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.PromotionsResponse

/**
 * All failure paths go through handleSuccess with null, so a failed load is handled like an empty
 * carousel.
 */
open class PromotionsCarouselCallback(
    private var mPresenter: PromotionsCarouselListener
) : ApiCallback<PromotionsResponse>(PromotionsResponse::class.java) {
    
    override fun onError(statusCode: Int, failureType: FailureType) {
        handleSuccess(null)
    }

    override fun handleFailure(failureType: FailureType) {
        handleSuccess(null)
    }

    /**
     * message and errorInformation are discarded along with the failure type, so nothing about the
     * cause of the failure is passed on.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        handleSuccess(null)
    }

    override fun handleSuccess(responseData: PromotionsResponse?) {
        throw NullPointerException()
    }

    interface PromotionsCarouselListener: FeedbackView {
        fun onCarouselPromotions(carousel: PromotionsResponse?)
    }
}
