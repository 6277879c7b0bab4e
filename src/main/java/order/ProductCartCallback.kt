/*
 * Adapts ApiCallback results for a product cart response to a ProductCartListener. Error codes,
 * plain failures and detailed failures all reach onFailure6 with only the failure type, and
 * success forwards the response, even when null.
 */
package order

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.cart.ProductCartResponse

class ProductCartCallback(private val listener: ProductCartListener): ApiCallback<ProductCartResponse>(ProductCartResponse::class.java) {

    interface ProductCartListener: FeedbackView { 
        fun onSuccess(response: ProductCartResponse?)   
        fun onFailure6(failureType: FailureType)
    }
    
    override fun onError(errorCode: Int, failureType: FailureType) {
        // Routes through handleFailure so coded errors and plain failures reach the listener the
        // same way; the numeric code and the detailed message and information are dropped.
        handleFailure(failureType)
    }
    
    override fun handleFailure(failureType: FailureType) {
        listener.onFailure6(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.onFailure6(failureType)
    }
    
    override fun handleSuccess(responseData: ProductCartResponse?) {
        listener.onSuccess(responseData)
    }
}
