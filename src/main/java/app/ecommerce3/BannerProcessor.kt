/*
 * Turns the outcome of a banner request into calls on a BannerCallback. The response arrives typed
 * as a list of strings. On success it is serialised back to JSON with Gson and parsed as a list of
 * CitrusBanners, and only the first banner is passed on, or null when the list is empty. Each
 * failure handler logs a line and calls onBannerFailed, and only handleDetailedFailure passes a
 * message; the others leave it at the interface default.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners

/**
 * ApiCallback gets the raw ArrayList class here, so element types come only from
 * BannerListTypeToken in handleSuccess.
 */
open class BannerProcessor(
    private val callback: BannerCallback
) : ApiCallback<ArrayList<String>>(ArrayList<String>().javaClass) {

    interface BannerCallback : FeedbackView {
        fun onBannerLoaded(response: CitrusBanners?)
        fun onBannerFailed(message: String? = "")
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList<CitrusBanners> type at runtime, which Gson
     * needs to build CitrusBanners elements.
     */
    class BannerListTypeToken : TypeToken<ArrayList<CitrusBanners>>()

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("GetBannerXProcessor noSuccess()")
        callback.onBannerFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("GetBannerXProcessor error()")
        callback.onBannerFailed()
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("GetBannerXProcessor error()x2")
        callback.onBannerFailed(message)
    }

    override fun handleSuccess(responseData: ArrayList<String>?) {
        logMessage("GetBannerXProcessor Success()")
        if (responseData != null) {
            // Round-trip through JSON to read the raw list as banners
            val response = Gson().toJson(responseData)
            val bannerType = BannerListTypeToken().type
            val banners: List<CitrusBanners> = Gson().fromJson(response, bannerType)
            // An empty list counts as a success with no banner; only a null body goes to
            // onBannerFailed.
            if (!banners.isEmpty()) {
                callback.onBannerLoaded(banners[0])
            } else {
                callback.onBannerLoaded(null)
            }
        } else callback.onBannerFailed()
    }
}
