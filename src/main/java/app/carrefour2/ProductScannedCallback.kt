/*
 * Routes the scanned-product API response to a ProductScannedListener. On success, the parsed
 * ProductScannedResponse, possibly null, goes to onProductScanned. The ApiCallback error hooks map
 * to showFailure, showMessage or onScanError.
 */
package app.carrefour2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ProductScannedResponse

/**
 * Product scanned API callback.
 */
class ProductScannedCallback(
    private val callback: ProductScannedListener
) : ApiCallback<ProductScannedResponse>(ProductScannedResponse::class.java) {

    interface ProductScannedListener : FeedbackView {
        fun onProductScanned(productScannedResponse: ProductScannedResponse?)
        fun onScanError(message: String)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        callback.showFailure(failureType)
    }

    /**
     * On this path the server message goes to onScanError, while handleDetailedFailure shows it
     * through showMessage instead.
     */
    override fun onDetailedError(failureType: FailureType, message: String, errorInformation: String) {
        callback.onScanError(message)
    }

    override fun handleFailure(failureType: FailureType) {
        // No message is available here, so onScanError receives an empty string.
        callback.onScanError("")
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: ProductScannedResponse?) {
        callback.onProductScanned(responseData)
    }
}
