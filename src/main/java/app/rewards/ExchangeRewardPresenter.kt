/*
 * Turns the ExchangeRewardResponse API callback into calls on an ExchangeRewardListener. Every
 * failure path passes only the FailureType to onFailure, and success passes the response, which
 * may be null, to onExchangeRewarded.
 */
package app.rewards

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.points_cards.ExchangeRewardResponse
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

class ExchangeRewardPresenter(
    private val callback: ExchangeRewardListener
) : ApiCallback<ExchangeRewardResponse>(ExchangeRewardResponse::class.java) {

    /**
     * The status code is dropped.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.onFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onFailure(failureType)
    }

    /**
     * The message and error details are dropped.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onFailure(failureType)
    }

    override fun handleSuccess(responseData: ExchangeRewardResponse?) {
        callback.onExchangeRewarded(responseData)
    }

    interface ExchangeRewardListener : FeedbackView {
        /**
         * Declared nullable, though every call in this class passes a value.
         */
        fun onFailure(failureType: FailureType?)

        fun onExchangeRewarded(status: ExchangeRewardResponse?)

    }
}
