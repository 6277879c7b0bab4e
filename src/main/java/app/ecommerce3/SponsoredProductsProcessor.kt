/*
 * Turns the outcome of a sponsored-products request into calls on a SponsoredProductsCallback. The
 * response arrives typed as a list of strings. On success it is serialised back to JSON with Gson
 * and parsed as a list of CitrusBanners, and only the first entry is passed to
 * onSponsoredProductsLoaded, or null when the list is empty. A null body and all three failure
 * handlers call onSponsoredProductsFailed, with a message only from handleDetailedFailure.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners

open class SponsoredProductsProcessor(
    private val callback: SponsoredProductsCallback
) : ApiCallback<ArrayList<String>>(ArrayList<String>().javaClass) {

    interface SponsoredProductsCallback : FeedbackView {
        fun onSponsoredProductsLoaded(responseCitrus: CitrusBanners?)
        fun onSponsoredProductsFailed(message: String? = "")
    }

    /**
     * Subclassing TypeToken keeps ArrayList<CitrusBanners> at runtime, which Gson needs to build
     * CitrusBanners elements.
     */
    class SponsoredProductsTypeToken : TypeToken<ArrayList<CitrusBanners>>()

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("GetBannerXSponsoredProductsProcessor noSuccess()")
        callback.onSponsoredProductsFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("GetBannerXSponsoredProductsProcessor error()")
        // No message is passed, so the interface default of an empty string applies.
        callback.onSponsoredProductsFailed()
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("GetBannerXSponsoredProductsProcessor error()x2")
        callback.onSponsoredProductsFailed(message)
    }

    override fun handleSuccess(responseData: ArrayList<String>?) {
        logMessage("GetBannerXSponsoredProductsProcessor Success()")
        if (responseData != null) {
            // Round-trip through JSON to read the raw list as banners
            val response = Gson().toJson(responseData)
            val bannerType = SponsoredProductsTypeToken().type
            val banners: List<CitrusBanners> = Gson().fromJson(response, bannerType)
            if (!banners.isEmpty()) {
                callback.onSponsoredProductsLoaded(banners[0])
            } else {
                // An empty list counts as loaded with no entry; only a null body is reported as a
                // failure.
                callback.onSponsoredProductsLoaded(null)
            }
        } else callback.onSponsoredProductsFailed()
    }
}
