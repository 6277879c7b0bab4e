/*
 * Caches several promotion responses in memory, each group with its own timestamp, and serves them
 * from memory while fresh or from the requesters otherwise. Each fetch clears its group before
 * requesting, so a null timestamp means either no data or a request still in flight. The
 * highlighted and promotions groups each need two requests, and their shared timestamp shows which
 * reply comes second; only that reply notifies the listener, passing both values. All three
 * requester properties are lateinit and must be set before any fetch.
 */
package app.repository3

import com.vellarix.crfmobile.model.GenericAdvantageResponse
import com.vellarix.crfmobile.model.PromotionsResponse
import java.util.Date
import logging.Logger2 as Logger
import app.network3.CustomCarouselRequester
import app.network3.GenericAdvantageCallback
import app.network3.HighlightedRequester
import app.network3.PromotionsBannerCallback
import app.network3.PromotionsCallback
import app.network3.PromotionsCarouselCallback
import app.network3.PromotionsPairCallback
import app.network3.PromotionsRepository as PromotionsRequester
import app.barcode.DateUtils

class PromotionsRepository {

    /**
     * Service carousel and general banner results, filled by the two requests in fetchPromotions
     * and sharing promotionsTimestamp.
     */
    private var servicePromotions: PromotionsResponse? = null
    private var generalPromotions: PromotionsResponse? = null
    private var promotionsTimestamp: Date? = null

    /**
     * First comes from the highlighted carousel and second from the highlighted banner, and
     * highlightedTimestamp covers both.
     */
    private var highlightedFirst: PromotionsResponse? = null
    private var highlightedSecond: PromotionsResponse? = null
    private var highlightedTimestamp: Date? = null

    private var highlightedCustom: PromotionsResponse? = null
    private var highlightedCustomTimestamp: Date? = null

    private var genericAdvantages: GenericAdvantageResponse? = null
    private var genericAdvantagesTimestamp: Date? = null

    lateinit var mPromotionsCall: PromotionsRequester
    lateinit var mHighlightedCall: HighlightedRequester
    lateinit var highlightedCustomCall: CustomCarouselRequester

    /**
     * Compared against DateUtils.minutesSince, so cached entries are served only while that value
     * is below 1.
     */
    private val cacheDays = 1


    fun fetchGenericAdvantages(callback: GenericAdvantageCallback.GenericAdvantageListener)
    {

        //CHECK MEMORY
        if (genericAdvantages != null && genericAdvantagesTimestamp != null) {
            if (DateUtils.minutesSince(genericAdvantagesTimestamp!!) < this.cacheDays){
                //RETURN MEMORY DATA
                Logger.log("PromoRepository : GenericAdvantagesPromotions from memory")
                val promotions = genericAdvantages
                callback.onPromotion(promotions)
                return
            }
        }

        //REQUEST TO SERVER
        Logger.log("PromoRepository : GenericAdvantagesPromotions from server")
        // Clearing first leaves the stamp null, so a call made before the reply arrives also goes
        // to the server.
        clearGenericAdvantages()

        mPromotionsCall.fetchGenericAdvantages(object : GenericAdvantageCallback(callback) {
            override fun handleSuccess(responseData: GenericAdvantageResponse?) {
                genericAdvantages = responseData
                // A null response reaches the listener as onEmpty instead of onPromotion, and the
                // stamp is set in either case.
                genericAdvantages?.let {
                    callback.onPromotion(it)
                } ?: run {
                    callback.onEmpty()
                }
                genericAdvantagesTimestamp = Date()
            }
        })

    }


    fun fetchHighlighted(callback: PromotionsPairCallback.PromotionsPairListener)
    {

        //CHECK MEMORY
        if (highlightedTimestamp != null)
        {
            // Only the stamp is checked here, so a pair where one or both sides came back null is
            // also served from memory.
            if (DateUtils.minutesSince(highlightedTimestamp!!) < this.cacheDays){
                //RETURN MEMORY DATA
                Logger.log("PromoRepository : highLighted from memory")
                callback.onPromotionsPair(highlightedFirst, highlightedSecond)
                return
            }
        }

        //REQUEST TO SERVER
        Logger.log("PromoRepository : highLighted from server")
        // Nulling the stamp lets the first of the two replies below see that it arrived first.
        clearHighlighted()

        mHighlightedCall.fetchHighlightedCarousel(object : PromotionsPairCallback(callback) {
            override fun handleSuccess(responseData: PromotionsResponse?) {
                highlightedFirst = responseData
                // Example: the banner replies first, stores highlightedSecond, finds the stamp
                // null and only sets it. The carousel reply then finds the stamp set and calls
                // onPromotionsPair with both values, so the listener hears once.
                if (highlightedTimestamp != null) {
                    callback.onPromotionsPair(highlightedFirst, highlightedSecond)
                }
                highlightedTimestamp = Date()
            }
        })

        mHighlightedCall.fetchHighlightedBanner(object : PromotionsPairCallback(callback) {
            override fun handleSuccess(responseData: PromotionsResponse?) {
                highlightedSecond = responseData
                if (highlightedTimestamp != null) {
                    callback.onPromotionsPair(highlightedFirst, highlightedSecond)
                }
                // Each reply refreshes the stamp, so the cache age counts from the later of the
                // two replies.
                highlightedTimestamp = Date()
            }
        })
    }


    fun fetchHighlightedCustom(callback: PromotionsCarouselCallback.PromotionsCarouselListener)
    {
        //CHECK MEMORY
        if (highlightedCustomTimestamp != null)
        {
            // Unlike the generic advantages check, this returns a cached null carousel too.
            if (DateUtils.minutesSince(highlightedCustomTimestamp!!) < this.cacheDays)
            {
                //RETURN MEMORY DATA
                Logger.log("PromoRepository : highLightedCustom from memory")
                callback.onCarouselPromotions(highlightedCustom)
                return
            }
        }

        //REQUEST TO SERVER
        Logger.log("PromoRepository : highLightedCustom from server")
        clearHighlightedCustom()

        highlightedCustomCall.fetchHighlightedCustomCarousel(object : PromotionsCarouselCallback(callback) {
            override fun handleSuccess(responseData: PromotionsResponse?) {
                highlightedCustom = responseData
                // There is only one request, so the stamp is set before notifying and no pairing
                // is needed.
                highlightedCustomTimestamp = Date()
                callback.onCarouselPromotions(highlightedCustom)
            }
        })
    }


    /**
     * Never cached: each call goes to the server, and the response, null or not, is passed
     * straight to the listener.
     */
    fun fetchHighlightedMain(callback: PromotionsBannerCallback.PromotionsBannerListener)
    {
        //REQUEST TO SERVER
        Logger.log("PromoRepository : HighLightedMain from server")

        mHighlightedCall.fetchHighlightedMainCarousel(object : PromotionsBannerCallback(callback) {
            override fun handleSuccess(responseData: PromotionsResponse?) {
                callback.onPromotionsCarousel(responseData)
            }
        })
    }


    fun fetchPromotions(service: String, callback: PromotionsCallback.PromotionsListener)
    {
        //CHECK MEMORY
        if ((generalPromotions != null && servicePromotions != null) && promotionsTimestamp != null)
        {
            // The service argument is not part of this check, so a cached pair is returned
            // whatever service is asked for.
            if (DateUtils.minutesSince(promotionsTimestamp!!) < this.cacheDays)
            {
                //RETURN MEMORY DATA
                Logger.log("PromoRepository : promotions from memory")
                callback.onPromotionsLoaded(servicePromotions, generalPromotions)
                return
            }
        }

        //REQUEST TO SERVER
        Logger.log("PromoRepository : promotions from server")
        clearPromotions()

        mPromotionsCall.fetchPromotionsCarousel(service, object : PromotionsCallback(callback) {
            override fun handleSuccess(responseData: PromotionsResponse?) {
                servicePromotions = responseData
                // This follows the same pairing as fetchHighlighted: the first of the two replies
                // only sets the stamp, and the second delivers servicePromotions and
                // generalPromotions together.
                if (promotionsTimestamp != null) {
                    callback.onPromotionsLoaded(servicePromotions, generalPromotions)
                }
                promotionsTimestamp = Date()
            }
        })

        mPromotionsCall.fetchPromotionsBanner(object : PromotionsCallback(callback) {
            override fun handleSuccess(responseData: PromotionsResponse?) {
                generalPromotions = responseData
                if (promotionsTimestamp != null) {
                    callback.onPromotionsLoaded(servicePromotions, generalPromotions)
                }
                promotionsTimestamp = Date()
            }
        })
    }



    /**
     * Each clear helper nulls a group's data along with its stamp. This sends the next fetch to
     * the server and resets the pairing check.
     */
    private fun clearGenericAdvantages()
    {
        genericAdvantages = null
        genericAdvantagesTimestamp = null
    }



    private fun clearHighlighted()
    {
        highlightedFirst = null
        highlightedSecond = null
        highlightedTimestamp = null
    }



    private fun clearHighlightedCustom()
    {
        highlightedCustom = null
        highlightedCustomTimestamp = null
    }



    private fun clearPromotions()
    {
        servicePromotions = null
        generalPromotions = null
        promotionsTimestamp = null
    }

}
