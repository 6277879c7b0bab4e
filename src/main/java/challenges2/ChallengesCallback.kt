/*
 * Adapts an ApiCallback that parses GetChallengesResponse to a ChallengesView. Every error path
 * ends in showError with just the failure type, whatever the status code or detail. Success passes
 * the response, which may be null, to showChallenges.
 */
package challenges2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.challenges.GetChallengesResponse

class ChallengesCallback(private val callback: ChallengesView) :
    ApiCallback<GetChallengesResponse>(
        GetChallengesResponse::class.java
    ) {
    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.showError(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showError(failureType)
    }

    /**
     * The message and errorInformation are dropped, so only the failure type reaches the view.
     */
    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String,
    ) {
        callback.showError(failureType)
    }

    override fun handleSuccess(responseData: GetChallengesResponse?) {
        callback.showChallenges(responseData)
    }

    interface ChallengesView : FeedbackView {
        fun showChallenges(challenges: GetChallengesResponse?)
        fun showError(failureType: FailureType?)
    }
}
