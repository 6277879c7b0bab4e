/*
 * Receives product search or catalog responses, maps them through EcommerceResponseMapper and
 * reports onEcommerceSuccess. Otherwise it reports onProductCatalogFailed, from the error hooks,
 * from a null response, or from a response with neither results nor featured products. Each hook
 * logs before it reports.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import app.network.response.EcommerceResponseMapper
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse

open class EcommerceProcessor(
    private val callback: EcommerceCallback
) : ApiCallback<EcommerceResponse>(EcommerceResponse::class.java) {


    interface EcommerceCallback : FeedbackView {
        fun onEcommerceSuccess(response: EcommerceResponse)
        fun onProductCatalogFailed()

        override fun showFailure(failureType: FailureType) {
            super.showFailure(failureType)
        }
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onProductCatalogFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("error()")
        // With no connectivity this hook does not report a catalog failure.
        if (failureType != FailureType.NO_CONNECTIVITY) {
            callback.onProductCatalogFailed()
        }
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("error() failureType: $failureType ,error: $message ,errorInformation: $errorInformation")
        callback.onProductCatalogFailed()
    }

    override fun handleSuccess(responseData: EcommerceResponse?) {
        // Gson writes a null response as the text null, so this line also runs when responseData
        // is null.
        logMessage("GetProductsProcessor success:" + Gson().toJson(responseData))
        responseData?.let { response ->
            if(response.results!= null){
                val finderResult = EcommerceResponseMapper.mapResults(response)
                callback.onEcommerceSuccess(finderResult)
            }else if(response.featureProducts !=null){
                val finderResultFeatured = EcommerceResponseMapper.mapFeatureProducts(response)
                val finderResult = EcommerceResponseMapper.mapResults(finderResultFeatured)
                callback.onEcommerceSuccess(finderResult)
            }
            else {
                // A response with neither list counts as a failure, the same as a null response.
                callback.onProductCatalogFailed()
            }

        } ?: callback.onProductCatalogFailed()
    }
}
