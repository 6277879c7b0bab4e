/*
 * Adapts ApiCallback results for an order detail to an OrderDetailReloadListener. Every error path
 * ends in onFailure7, and success is always forwarded as received.
 */
package order

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.OrderDetail

class OrderDetailReloadCallback(private val listener: OrderDetailReloadListener) : ApiCallback<OrderDetail?>(
    OrderDetail::class.java
) {

    interface OrderDetailReloadListener : FeedbackView {
        fun onSuccess2(order: OrderDetail?)
        fun onFailure7(failureType: FailureType?)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        listener.onFailure7(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        listener.onFailure7(failureType)
    }

    public override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.onFailure7(failureType)
    }

    override fun handleSuccess(responseData: OrderDetail?) {
        // Unlike OrderDetailCallback, a null body is passed straight to onSuccess2 instead of
        // being treated as a failure, so the listener must handle a null order.
        listener.onSuccess2(responseData)
    }
}
