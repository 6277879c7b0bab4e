/*
 * Turns the result of the gamification token API call into calls on a GamificationTokenListener. A
 * non-null success response goes to onTokenSuccess. Each failure override here maps
 * FailureType.OTHER_ERROR to code 500 and any other type to 400, then calls onTokenError. Only
 * handleDetailedFailure passes a message through; the other failure paths pass an empty string.
 */
package app.gamification

import androidx.compose.runtime.internal.StabilityInferred
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.GetGamificationTokenResponse
import logging.Logger2 as Logger

@StabilityInferred(parameters = 0)
class GamificationTokenCallback(private val callback: GamificationTokenListener): ApiCallback<GetGamificationTokenResponse>(
    GetGamificationTokenResponse::class.java){

    override fun onError(statusCode: Int, failureType: FailureType) {
        // statusCode is not used here. failureType is mapped the same way as in handleFailure.
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        // Only this path logs the failure type; handleDetailedFailure reports to the listener
        // without logging.
        Logger.logger.log("getGamificationTokenErrorResponse: $failureType")
        when (failureType) {
            FailureType.OTHER_ERROR -> callback.onTokenError(500, "")
            else -> callback.onTokenError(400, "")
        }
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        when (failureType) {
            FailureType.OTHER_ERROR -> callback.onTokenError(500, message)
            else -> callback.onTokenError(400, message)
        }
    }

    override fun handleSuccess(response: GetGamificationTokenResponse?) {
        // A null response is dropped silently, so neither listener method is called.
        response?.let(callback::onTokenSuccess)
    }

    interface GamificationTokenListener : FeedbackView {
        fun onTokenSuccess(response: GetGamificationTokenResponse)
        fun onTokenError(code: Int, message: String)
    }
}
