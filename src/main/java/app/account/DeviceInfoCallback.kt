/*
 * Routes device session-state results to DeviceInfoListener: plain and HTTP failures go to
 * onDeviceInfoFailure with the failure type unchanged, detailed failures pass only their message
 * to onMessage, and success passes the parsed SessionState, which may be null.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import login.model.SessionState

open class DeviceInfoCallback(private val listener: DeviceInfoListener) : ApiCallback<SessionState>(SessionState::class.java) {

    interface DeviceInfoListener : FeedbackView {
        fun onDeviceInfoFailure(failureType: FailureType?)
        fun onDeviceInfo(deviceClient: SessionState?)
        fun onMessage(message: String?)
    }

    /**
     * The status code is not examined here.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        listener.onDeviceInfoFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.onMessage(message)
    }

    override fun handleSuccess(deviceInfo: SessionState?) {
        listener.onDeviceInfo(deviceInfo)
    }

}
