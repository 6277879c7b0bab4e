/*
 * Adapts the generic ApiCallback, which is given Alsavik's class for parsing, to an
 * AlsavikListener view.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Alsavik

/**
 * Delivers a loaded Alsavik; status errors show a failure, detailed errors show the server
 * message.
 */
open class AlsavikCallback(private val callback: AlsavikListener) :
    ApiCallback<Alsavik>(Alsavik::class.java) {

    interface AlsavikListener : FeedbackView {
        fun onAlsavikLoaded(alsavik: Alsavik)
    }

    /**
     * The status code is ignored; this reuses the same failure display as handleFailure.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType, message: String,
        errorInformation: String
    ) {
        // errorInformation and failureType are dropped; only the message reaches the view.
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: Alsavik?) {
        // A null body triggers nothing, so the view gets no callback at all in that case.
        responseData?.let {
            callback.onAlsavikLoaded(it)
        }
    }
}
