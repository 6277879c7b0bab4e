/*
 * Routes the outcomes of a LoginData API call to a LoginRecoveryListener. Success data goes to
 * onDataLoaded, and both plain failures and onError status codes go to showFailure. Detailed
 * failures pass only their message to onErrorInformation, which by default shows it through the
 * FeedbackView's showMessage.
 */
package app.session2

import com.vellarix.crfmobile.base.net.error.FailureType
import app.feedback.FeedbackView
import login.model.LoginData
import app.net.processor.ApiCallback

open class LoginRecoveryCallback(private val listener: LoginRecoveryListener) : ApiCallback<LoginData>(LoginData::class.java) {

    interface LoginRecoveryListener : FeedbackView {
        fun onErrorInformation(errorInformation: String) = showMessage(errorInformation)
        fun onDataLoaded(data: LoginData?)
    }

    override fun onError(statusCode: Int, error: FailureType) = handleFailure(error)

    override fun handleFailure(failureType: FailureType) {
        listener.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.onErrorInformation(message)
    }

    override fun handleSuccess(response: LoginData?) {
        listener.onDataLoaded(response)
    }
}
