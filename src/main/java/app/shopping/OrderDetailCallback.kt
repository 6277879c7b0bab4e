/*
 * Forwards the outcome of an OrderDetail API call to an OrderDetailListener. Every failure path,
 * with onError going through handleFailure, passes only the FailureType to onOrderDetailFailed,
 * discarding status code, message and details. On success the OrderDetail goes to
 * onOrderDetailLoaded as received, so listeners must accept null.
 */
package app.shopping

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.OrderDetail

class OrderDetailCallback(private val callback: OrderDetailListener) : ApiCallback<OrderDetail?>(OrderDetail::class.java) {

    interface OrderDetailListener : FeedbackView {
        fun onOrderDetailLoaded(response: OrderDetail?)
        fun onOrderDetailFailed(failureType: FailureType?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onOrderDetailFailed(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType, message: String, errorInformation: String
    ) {
        callback.onOrderDetailFailed(failureType)
    }

    override fun handleSuccess(responseData: OrderDetail?) {
        callback.onOrderDetailLoaded(responseData)
    }
}
