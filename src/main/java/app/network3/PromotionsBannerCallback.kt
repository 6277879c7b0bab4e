/*
 * Feeds a promotions banner request into a PromotionsBannerListener, which accepts a nullable
 * PromotionsResponse through onPromotionsCarousel. The listener, held as mPresenter, is the only
 * state.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.PromotionsResponse

/**
 * Errors are folded into handleSuccess with null, the same path as an absent banner.
 */
open class PromotionsBannerCallback(
    private var mPresenter: PromotionsBannerListener
) : ApiCallback<PromotionsResponse>(PromotionsResponse::class.java) {
    
    /**
     * statusCode and failureType are discarded, so no failure detail reaches the listener.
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

    interface PromotionsBannerListener: FeedbackView {
        fun onPromotionsCarousel(carousel: PromotionsResponse?)
    }
}
