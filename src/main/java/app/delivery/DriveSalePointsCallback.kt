/*
 * Adapts ApiCallback to a Listener for the drive sale points request. It passes its response class
 * to ApiCallback's constructor and forwards success and failure to the Listener's FeedbackView
 * methods.
 */
package app.delivery

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.drive.GetDriveSalePointsResponse

class DriveSalePointsCallback(private var callback: Listener) :
    ApiCallback<GetDriveSalePointsResponse>(GetDriveSalePointsResponse::class.java) {

    /**
     * errorCode is dropped, so every error code reaches the listener the same way, through
     * showFailure.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: GetDriveSalePointsResponse?) {
        callback.onDriveSalePointsLoaded(responseData)
    }

    interface Listener : FeedbackView {
        fun onDriveSalePointsLoaded(response: GetDriveSalePointsResponse?)
    }
}
