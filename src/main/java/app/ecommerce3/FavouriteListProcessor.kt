/*
 * Maps the result of a favourite-list request onto a FavouriteListCallback. A non-null body goes
 * to onFavouriteListLoaded. A null body, onError and handleDetailedFailure each call
 * onFavouriteListFailed with its default message, so the server message is not forwarded.
 * handleFailure also reports failure, except for FailureType.NO_CONNECTIVITY.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse

open class FavouriteListProcessor (
    private val callback: FavouriteListCallback
) : ApiCallback<CustomerListResponse>(CustomerListResponse::class.java) {

    interface FavouriteListCallback : FeedbackView {
        fun onFavouriteListLoaded(response: CustomerListResponse)
        fun onFavouriteListFailed(message: String? = "")
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onFavouriteListFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("error()")
        // For no connectivity nothing reaches the callback, so the caller gets neither a loaded
        // nor a failed call from this path.
        if (failureType != FailureType.NO_CONNECTIVITY) {
            callback.onFavouriteListFailed()
        }
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("error()x2")
        callback.onFavouriteListFailed()
    }

    override fun handleSuccess(responseData: CustomerListResponse?) {
        logMessage("FavouriteListProcessor Success()")
        if (responseData != null) {
            callback.onFavouriteListLoaded(responseData)
        } else callback.onFavouriteListFailed()
    }
}
