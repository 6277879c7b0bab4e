/*
 * Forwards a product catalog response to ProductCatalogCallback. Both failure hooks and a null
 * body lead to onProductCatalogFailed, whatever the failure type. Unlike its sibling processors it
 * does not override onError.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductCatalogResponse

class ProductCatalogProcessor(

    private val callback: ProductCatalogCallback
) : ApiCallback<ProductCatalogResponse>(ProductCatalogResponse::class.java) {

    interface ProductCatalogCallback : FeedbackView {
        fun onProductCatalogSuccess(response: ProductCatalogResponse)
        fun onProductCatalogFailed()
    }


    override fun handleFailure(failureType: FailureType) {
        callback.onProductCatalogFailed()
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onProductCatalogFailed()
    }

    override fun handleSuccess(responseData: ProductCatalogResponse?) {
        // The whole response is written to the log as JSON before it is forwarded.
        logMessage("GetProductCatalogProcessor success:" + Gson().toJson(responseData))
        responseData?.let { response ->
            callback.onProductCatalogSuccess(response)
        } ?: callback.onProductCatalogFailed()
    }
}
