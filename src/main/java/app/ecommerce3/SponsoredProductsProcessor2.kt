/*
 * Receives a sponsored products reply as a generic list, converts it into ProductItem objects and
 * reports it as a SponsoredProductsResponse. The error hooks and a null body all call
 * onSponsoredProductsFailed, and only the detailed failure passes its message along.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.SponsoredProductsResponse

open class SponsoredProductsProcessor2(
        private val callback: SponsoredProductsCallback
) : ApiCallback<ArrayList<String>>(ArrayList<String>().javaClass) {

    interface SponsoredProductsCallback : FeedbackView {
        fun onSponsoredProductsSuccess(response: SponsoredProductsResponse)
        fun onSponsoredProductsFailed(message: String? = "")
    }


    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("GetSponsoredProductsProcessor noSuccess()")
        callback.onSponsoredProductsFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("GetSponsoredProductsProcessor error()")
        callback.onSponsoredProductsFailed()
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("GetSponsoredProductsProcessor error()x2")
        callback.onSponsoredProductsFailed(message)
    }

    override fun handleSuccess(responseData: ArrayList<String>?) {
        logMessage("GetSponsoredProductsProcessor Success()")
        responseData?.let { response ->
            // Re-read the raw list as product items
            val json = Gson().toJson(response)
            // An anonymous TypeToken subclass keeps the full ArrayList<ProductItem> type, which a
            // plain class token cannot carry.
            val type = object : TypeToken<ArrayList<ProductItem>>() {}.type
            // An empty list gives an empty product list and still counts as success; elements that
            // do not fit ProductItem can make this fromJson throw.
            val products : List<ProductItem> =  Gson().fromJson(json, type)


            // The converted products are wrapped in a single response object, so the callback
            // receives one value instead of a bare list.
            val bannerxProducts = SponsoredProductsResponse(products)

            callback.onSponsoredProductsSuccess(bannerxProducts)
        } ?: callback.onSponsoredProductsFailed()
    }


}
