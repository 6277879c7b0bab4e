/*
 * Works like ChallengesCallback: every error path goes to showError2 with only the failure type,
 * and success passes the possibly null response to showChallenges2. Because the view methods carry
 * the 2 suffix, one class can implement this view and ChallengesView without the signatures
 * clashing.
 */
package challenges2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.challenges.GetChallengesResponse
import java.text.ParseException

class LoadChallengesCallback(private val callback: LoadChallengesView) :
    ApiCallback<GetChallengesResponse>(
        GetChallengesResponse::class.java
    ) {
    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.showError2(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showError2(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String,
    ) {
        callback.showError2(failureType)
    }

    @Throws(ParseException::class)
    override fun handleSuccess(responseData: GetChallengesResponse?) {
        callback.showChallenges2(responseData)
    }

    interface LoadChallengesView : FeedbackView {
        @Throws(ParseException::class)
        fun showChallenges2(challenges: GetChallengesResponse?)
        fun showError2(failureType: FailureType?)
    }
}
