/*
 * Turns the result of the refueling API into calls on ErrorView. A success calls showSuccess, and
 * an empty response calls showEmptyResponse. An HTTP error code is mapped to a specific failure
 * type where one exists, and every other failure calls showError.
 */
package refueling

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class StartRefuelingCallback(private val errorView: ErrorView) :
    ApiCallback<Any>(Any::class.java) {
    override fun handleFailure(failureType: FailureType) {
        // Both failure handlers branch the same way, and the message and error details are
        // ignored.
        if (FailureType.EMPTY_RESPONSE == failureType) {
            errorView.showEmptyResponse(failureType)
        } else {
            errorView.showError(failureType)
        }
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        if (FailureType.EMPTY_RESPONSE == failureType) {
            errorView.showEmptyResponse(failureType)
        } else {
            errorView.showError(failureType)
        }
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        // The code decides the outcome. For example, 409 always becomes BANK_VALIDATION_ERROR and
        // 503 becomes PUMP_ERROR, whatever failureType was passed, while other codes such as 500
        // keep the failureType they were given.
        when (errorCode) {
            409 -> errorView.showError(FailureType.BANK_VALIDATION_ERROR)
            503 -> errorView.showError(FailureType.PUMP_ERROR)
            else -> errorView.showError(failureType)
        }
    }

    override fun handleSuccess(responseData: Any?) {
        errorView.showSuccess()
    }

    interface ErrorView : FeedbackView {
        fun showError(failureType: FailureType?)
        fun showEmptyResponse(failureType: FailureType?)
        fun showSuccess()
    }
}
