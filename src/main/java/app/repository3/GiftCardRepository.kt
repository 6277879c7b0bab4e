/*
 * Holds the customer's gift cards and a default gift card in memory for up to 360 minutes after a
 * pushed client update. loadGiftCards answers from memory while the timestamp is fresh. Otherwise
 * it asks MyAccountManager for the client. onClientChanged, reached once refreshAccount has
 * registered this object, extracts the list and default and renews the timestamp. Add, delete and
 * favourite requests first cancel the manager's fetch job and then send the session token. On
 * success they call invalidate. Redeem sends its request the same way but leaves the cache
 * untouched.
 */
package app.repository3

import app.account.ClientCallback as ClientProcessor
import app.barcode.AppUtils
import app.barcode.DateUtils
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardAddResponse
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardDeleteResponse
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardUpdateResponse
import app.giftcard.GiftCardAddCallback
import app.giftcard.GiftCardDeleteCallback
import app.giftcard.GiftCardListCallback
import app.giftcard.GiftCardService
import app.giftcard.GiftCardUpdateCallback
import app.giftcard.GiftCardValidateCallback
import java.util.Date
import logging.Logger2 as Logger

class GiftCardRepository(private val giftCardCall: GiftCardService) : MyAccountManager.AccountObserver {

    /**
     * Minutes, compared with DateUtils.minutesSince(lastUpdated); 359 serves memory, 360 fetches.
     */
    private val cacheMaxAge = 360

    /**
     * Written by both loadGiftCards' server path and onClientChanged, but only the latter also
     * sets defaultGiftCard and lastUpdated.
     */
    private var giftCards: List<GiftCardResponse>? = null

    var defaultGiftCard: GiftCardResponse? = null
        private set

    var isStale = false
        private set

    lateinit var giftCardActionCall: GiftCardService
    lateinit var mMyAccountManager: MyAccountManager
    /**
     * Set only in onClientChanged, so loadGiftCards answers from memory only after a client has
     * been pushed.
     */
    private var lastUpdated: Date? = null

    fun refreshAccount(){
        mMyAccountManager.registerObserver(this)
    }

    fun loadGiftCards(callback: GiftCardListCallback){
        // Cleared before the cache check, so a cached answer also counts as not stale.
        isStale = false

        lastUpdated?.let { if(DateUtils.minutesSince(it) < cacheMaxAge){
            Logger.debug("CreditCardRepository : cards from memory")
            callback.onGiftCardsLoaded(giftCards)
            return
        } }

        Logger.debug("CreditCardRepository : cards from server")
        // The fetched list is stored, but lastUpdated is not renewed, so the next call asks the
        // manager again unless onClientChanged has run.
        mMyAccountManager.getClient(object: ClientProcessor.ClientListener{
            override fun onFailure(failureType: FailureType?) {
                // A null failure type means the callback gets no answer at all.
                failureType?.let { callback.showFailure(it) }
            }

            override fun onClient(client: Client?) {
                // A null client or missing list hands null to the callback.
                giftCards = client?.customer?.giftCardList
                callback.onGiftCardsLoaded(giftCards)
            }
        })

    }

    override fun onClientChanged(client: Client) {

        Logger.debug("CreditCardRepository : update")

        defaultGiftCard = null
        giftCards = extractGiftCards(client)
        lastUpdated = Date()
        isStale = false
    }

    private fun extractGiftCards(client: Client): List<GiftCardResponse>? {
        // A missing list returns null without setting defaultGiftCard, which the caller has
        // already cleared.
        val giftCards = client.customer.giftCardList ?: return null

        // The server's own default comes first; if it is null, the first card is used, e.g. [X, Y]
        // gives X, and an empty list leaves null.
        defaultGiftCard = client.customer.giftCardDefault
        if (defaultGiftCard == null && giftCards.count() > 0) {
            defaultGiftCard = giftCards[0]
        }

        return giftCards
    }

    fun addGiftCard(cardCode: String, callback: GiftCardAddCallback.GiftCardAddListener) {

        // Cancels the manager's fetch job before the change is sent.
        mMyAccountManager.cancelFetchJob()

        // Without a session token no request is sent and the listener is never called.
        mMyAccountManager.getSessionToken()?.let { content ->
            val deviceUUID: String = AppUtils.getDeviceId()
            giftCardCall.addGiftCard(cardCode, deviceUUID, content, object: GiftCardAddCallback(callback){
                override fun handleSuccess(responseData: GiftCardAddResponse?) {
                    // Invalidates before the listener hears of success, so a reload from the
                    // listener fetches fresh data.
                    invalidate()
                    super.handleSuccess(responseData)
                }
            })
        }
    }

    fun deleteGiftCard(cardId: String, callback: GiftCardDeleteCallback.GiftCardDeleteListener) {

        mMyAccountManager.cancelFetchJob()

        mMyAccountManager.getSessionToken()?.let { content ->
            val deviceUUID: String = AppUtils.getDeviceId()
            // Same order as add: the cache is cleared first, then the listener is told.
            giftCardCall.deleteGiftCard2(cardId, deviceUUID, content, object: GiftCardDeleteCallback(callback){
                override fun handleSuccess(responseData: GiftCardDeleteResponse?) {
                    invalidate()
                    super.handleSuccess(responseData)
                }
            })
        }
    }

    fun updateGiftCard(cardId: String, callback: GiftCardUpdateCallback.GiftCardUpdateListener) {

        mMyAccountManager.cancelFetchJob()

        mMyAccountManager.getSessionToken()?.let { content ->
            giftCardCall.setGiftCardFavourite(cardId, content, object: GiftCardUpdateCallback(callback){
                override fun handleSuccess(responseData: GiftCardUpdateResponse?) {
                    invalidate()
                    super.handleSuccess(responseData)
                }
            })
        }
    }

    fun redeemGiftCard(cardCode: String, callback: GiftCardValidateCallback.GiftCardValidateListener) {

        mMyAccountManager.cancelFetchJob()

        mMyAccountManager.getSessionToken()?.let { content ->
            val deviceUUID: String = AppUtils.getDeviceId()
            // The plain callback is passed on, so a redeem never invalidates the cache.
            giftCardCall.validateGiftCard(cardCode, deviceUUID, content, GiftCardValidateCallback(callback))
        }
    }

    /**
     * Clears the list, default and timestamp, and marks the data stale so the next load goes to
     * the manager.
     */
    override fun invalidate() {
        Logger.debug("CreditCardRepository : invalidate")
        giftCards = null
        defaultGiftCard = null
        lastUpdated = null
        isStale = true
    }
}
