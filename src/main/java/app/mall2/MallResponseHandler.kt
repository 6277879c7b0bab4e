/*
 * Adapts an ApiCallback that parses a single Mall into calls on an optional MallResultListener.
 * Status-code errors, plain failures and detailed failures all end in onMallFailure. A success
 * hands the parsed mall, which may be null, to onMallLoaded. When the listener is null, every
 * outcome is silently dropped.
 */
package app.mall2

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

/**
 * ApiCallback that forwards a single mall response and its failures to a [MallResultListener].
 */
open class MallResponseHandler(
    private val callback: MallResultListener?
) : ApiCallback<Mall?>(Mall::class.java) {

    interface MallResultListener : FeedbackView {
        fun onMallLoaded(mall: Mall?)
        fun onMallFailure(failureType: FailureType?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback?.onMallFailure(failureType)
    }

    /**
     * The message and the error details are discarded, and only the failure type reaches the
     * listener. The other handlers in this package show the message instead.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback?.onMallFailure(failureType)
    }

    override fun handleSuccess(responseData: Mall?) {
        callback?.onMallLoaded(responseData)
    }
}
