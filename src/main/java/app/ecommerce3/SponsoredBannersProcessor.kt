/*
 * Loads a sponsored banner for one EcommerceResponse and reports to an EcommerceSponsoredCallback.
 * Every callback hands back that same EcommerceResponse, so each result stays paired with the item
 * it was made for. The response arrives typed as a list of strings and is serialised back to JSON
 * with Gson, then parsed as a list of CitrusBanners. The first banner, or null for an empty list,
 * goes to onSponsoredBannerLoaded. A null body and all three failure handlers call
 * onSponsoredBannerFailed, and only handleDetailedFailure supplies a message.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse

/**
 * The ecommerceResponse is fixed at construction, so each instance serves a single item.
 */
open class SponsoredBannersProcessor(
    private val ecommerceResponse: EcommerceResponse,
    private val callback: EcommerceSponsoredCallback
) : ApiCallback<ArrayList<String>>(ArrayList<String>().javaClass) {

    interface EcommerceSponsoredCallback : FeedbackView {
        fun onSponsoredBannerLoaded(
            ecommerceResponse: EcommerceResponse,
            response: CitrusBanners?
        )

        fun onSponsoredBannerFailed(
            ecommerceResponse: EcommerceResponse,
            message: String? = ""
        )
    }

    /**
     * Subclassing TypeToken keeps ArrayList<CitrusBanners> at runtime so Gson builds CitrusBanners
     * elements instead of generic maps.
     */
    class EcommerceBannerTypeToken : TypeToken<ArrayList<CitrusBanners>>()

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("GetBannerXSponsoredProductsProcessor noSuccess()")
        /**
         * Named arguments leave message at its interface default of an empty string.
         */
        callback.onSponsoredBannerFailed(ecommerceResponse = ecommerceResponse)
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("GetBannerXSponsoredProductsProcessor error()")
        callback.onSponsoredBannerFailed(ecommerceResponse = ecommerceResponse)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("GetBannerXSponsoredProductsProcessor error()x2")
        callback.onSponsoredBannerFailed(
            ecommerceResponse = ecommerceResponse,
            message = message
        )
    }

    override fun handleSuccess(responseData: ArrayList<String>?) {
        logMessage("GetBannerXSponsoredProductsProcessor Success()")
        if (responseData != null) {
            // Round-trip through JSON to read the raw list as banners
            val response = Gson().toJson(responseData)
            val bannerType = EcommerceBannerTypeToken().type
            val banners: List<CitrusBanners> = Gson().fromJson(response, bannerType)
            // When several banners come back, only the first is used.
            if (!banners.isEmpty()) {
                callback.onSponsoredBannerLoaded(
                    ecommerceResponse = ecommerceResponse,
                    response = banners[0]
                )
            } else {
                // An empty list is still a load, with no banner, not a failure.
                callback.onSponsoredBannerLoaded(
                    ecommerceResponse = ecommerceResponse,
                    response = null
                )
            }
        } else callback.onSponsoredBannerFailed(ecommerceResponse = ecommerceResponse)
    }
}
