/*
 * Adapts ApiCallback results for an order detail to an OrderDetailListener, so every error path
 * ends in onFailure. A success with no body is also reported as a failure.
 */
package order

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.OrderDetail

open class OrderDetailCallback(private val listener: OrderDetailListener) : ApiCallback<OrderDetail?>(
    OrderDetail::class.java
) {

    interface OrderDetailListener : FeedbackView {
        fun onSuccess(order: OrderDetail?)
        fun onFailure(failureType: FailureType?)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        listener.onFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        listener.onFailure(failureType)
    }

    public override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.onFailure(failureType)
    }

    override fun handleSuccess(responseData: OrderDetail?) {
        // A null body goes to onFailure(null), so onSuccess is only ever called with a non-null
        // order; listeners must therefore accept a null failure type.
        responseData?.let { listener.onSuccess(it) }?: listener.onFailure(null)

    }

}
