/*
 * Adapts a favourite-shop request's outcome to an optional listener. Success calls onSuccess and
 * ignores the body, a plain failure shows the failure type, and a detailed failure shows its
 * message. With a null listener, every outcome is dropped silently.
 */
package app.station

import com.vellarix.crfmobile.base.net.error.FailureType
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

open class FavouriteShopCallback(private val callback: FavouriteShopCallback.FavouriteShopListener?) : ApiCallback<Any?>(Any::class.java) {

    /**
     * Error status codes are not distinguished; all of them go through handleFailure.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        if (callback != null) callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType,message : String,errorInformation: String) {
        if (callback != null) callback.showMessage(message)
    }

    override fun handleSuccess(responseData: Any?) {
        if (callback != null) callback.onSuccess()
    }

    interface FavouriteShopListener : FeedbackView {
        fun onSuccess()
    }
}
