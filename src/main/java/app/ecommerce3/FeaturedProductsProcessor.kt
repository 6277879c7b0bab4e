/*
 * Maps the result of a featured-products request onto a FeaturedProductsCallback, whose failure
 * call takes no message. A non-null body goes to onFeaturedProductsLoaded. A null body, onError
 * and handleDetailedFailure call onFeaturedProductsFailed. handleFailure does too, except for
 * FailureType.NO_CONNECTIVITY, where it reports nothing. handleDetailedFailure writes the failure
 * type, message and extra information only to the log.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ECommFeaturedResponse

open class FeaturedProductsProcessor(
    private val callback: FeaturedProductsCallback
) : ApiCallback<ECommFeaturedResponse>(ECommFeaturedResponse::class.java) {

    interface FeaturedProductsCallback : FeedbackView {
        fun onFeaturedProductsLoaded(response: ECommFeaturedResponse)
        fun onFeaturedProductsFailed()
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onFeaturedProductsFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("error()")
        if (failureType != FailureType.NO_CONNECTIVITY) {
            callback.onFeaturedProductsFailed()
        }
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("error() failureType: $failureType ,error: $message ,errorInformation: $errorInformation")
        callback.onFeaturedProductsFailed()
    }

    override fun handleSuccess(responseData: ECommFeaturedResponse?) {
        // The whole body is serialised for the log before the null check; for a null body Gson
        // writes the text null.
        logMessage("GetFeatureProductsProcessor success:" + Gson().toJson(responseData))
        if (responseData != null) {
            callback.onFeaturedProductsLoaded(responseData)
        } else callback.onFeaturedProductsFailed()
    }
}
