/*
 * Holds the customer's credit cards and a chosen default card in memory, with a timestamp that
 * limits how long they are reused. The cache is filled in one of two ways. loadCards can fetch the
 * client through GetClientUseCase. Once refreshAccount has registered this object,
 * MyAccountManager can push a client to onClientChanged. Both ways run extractCards. The remove
 * and favourite calls first cancel the manager's fetch job and then send the session token. On
 * success they call invalidate, so the next loadCards fetches again. The lateinit fields must be
 * assigned before the methods that use them run.
 */
package app.repository3

import app.account.CardsListener
import app.account.CreditCardRemovalApi
import app.account.FailureCallback
import app.account.InterestsUpdateCallback
import app.account.SetFavouriteCardRequest
import app.barcode.DateUtils
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.EditCardNameModel
import com.vellarix.crfmobile.model.client.Client
import enrollment.CreditCardNameUpdater
import enrollment.ObjectResponseHandler
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2 as Logger
import mock.MockLauncher
import reporting.ErrorLogger
import usecase.GetClientUseCase

class CreditCardRepository(private val getClientUseCase: GetClientUseCase) : MyAccountManager.AccountObserver {

    /**
     * Age limit in minutes, compared with DateUtils.minutesSince(lastUpdated): cards stored 359
     * minutes ago come from memory, at 360 they are fetched again.
     */
    private val cacheMaxAge = 360

    var cards: List<Card>? = null
        private set

    var defaultCard: Card? = null
        private set

    /**
     * Set to true only by invalidate; loadCards and onClientChanged set it back to false.
     */
    var isStale = false
        private set

    /**
     * Each lateinit field must be assigned before first use, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setFavouriteCardCall: SetFavouriteCardRequest
    lateinit var mEditCreditCardNameCall: CreditCardNameUpdater
    lateinit var mRemoveCreditCardCall: CreditCardRemovalApi
    lateinit var mMyAccountManager: MyAccountManager
    /**
     * Null until a client has been extracted, and reset by invalidate, which forces the next
     * loadCards to fetch.
     */
    private var lastUpdated: Date? = null

    fun refreshAccount(){
        mMyAccountManager.registerObserver(this)
    }

    fun loadCards(callback: CardsListener){
        // Cleared before the cache check, so a cached answer also counts as not stale.
        isStale = false

        // A cache hit answers at once on the caller's thread; cards may be null if the client had
        // no card list.
        lastUpdated?.let { if(DateUtils.minutesSince(it) < cacheMaxAge){
            callback.onCardsLoaded(cards)
            return
        } }

        MockLauncher.launch {
            try {
                // getOrThrow turns a failed result into an exception, which the catch below logs
                // and reports.
                val client = getClientUseCase.getClient().getOrThrow()
                // This path runs extractCards as onClientChanged does, so credit/debit flags and
                // defaultCard are set here and lastUpdated is renewed.
                defaultCard = null
                cards = extractCards(client)
                lastUpdated = Date()
                // Both the success and error callbacks run on the main dispatcher.
                withContext(Dispatchers.Main){ callback.onCardsLoaded(cards) }
            } catch (t: Throwable) {
                ErrorLogger.error("CreditCardRepository", "getCreditCards", t)
                withContext(Dispatchers.Main) {
                    callback.showMessage(t.message ?: "Error getting cards")
                }
            }
        }
    }

    override fun onClientChanged(client: Client) {

        Logger.debug("CreditCardRepository : update")

        defaultCard = null
        cards = extractCards(client)
        lastUpdated = Date()
        isStale = false
    }

    private fun extractCards(client: Client): List<Card>? {
        // A missing card list returns null and leaves defaultCard null, as both callers cleared it
        // first.
        val cards = client.customer.creditCardList ?: return null
        val creditDebitFlag = client.preferences.creditDebitFlag ?: Card.CardType.DEBIT

        // Every card gets the client's single preference flag, DEBIT when unset; if several cards
        // are both default and OTP-verified, the last one in the list wins.
        cards.forEach {
            it.creditDebitFlag = creditDebitFlag

            if ((it.defaultCard) && (it.otpVerified)) {
                defaultCard = it
            }
        }

        // Example: cards [A unverified, B verified, C verified] with none marked default give B;
        // with no verified card, A stays.
        if ((defaultCard == null) && (cards.size > 0)) {
            defaultCard = cards[0]

            // Prefer the first verified card over the first card of the list
            for (card in cards) {
                if ((card.otpVerified)) {
                    defaultCard = card
                    break
                }
            }
        }

        return cards
    }

    fun updateCardAlias(aliasId: String, callback: InterestsUpdateCallback.InterestsListener?) {

        // A null callback makes the whole call do nothing.
        if (callback != null) {

            mMyAccountManager.cancelFetchJob()

            // Without a session token no request is sent and the listener is never called.
            mMyAccountManager.getSessionToken()?.let { content ->
                mRemoveCreditCardCall.removeCreditCard2(content, aliasId, object: InterestsUpdateCallback(callback){
                    // The cache is invalidated before the listener hears of success, so a reload
                    // started from the listener fetches fresh data.
                    override fun handleSuccess(responseData: Any?) {
                        invalidate()
                        super.handleSuccess(responseData)
                    }
                })
            }
        }
    }

    fun setFavouriteCard(cardId: String, callback: FailureCallback.FailureCallbackListener) {

        mMyAccountManager.cancelFetchJob()

        mMyAccountManager.getSessionToken()?.let { content ->
            setFavouriteCardCall.execute(cardId, content, "CREDIT", object: FailureCallback(callback){
                override fun handleSuccess(responseData: Any?) {
                    invalidate()
                    super.handleSuccess(responseData)
                }
            })
        }

    }

    fun editCardName(data: EditCardNameModel?, processor: ObjectResponseHandler.ObjectResponseListener?) {
        // The !! operators throw NullPointerException when either argument is null.
        val handler = ObjectResponseHandler(processor!!)
        mEditCreditCardNameCall.setCreditCardName2(data!!, handler)
    }

    fun onCardsReceived(cards: List<Card>) {
        // Intentionally empty
    }

    /**
     * Observer hook, also called after successful changes here; clears cards, default and
     * timestamp so the next loadCards goes to the server.
     */
    override fun invalidate() {
        Logger.debug("CreditCardRepository : invalidate")
        cards = null
        defaultCard = null
        lastUpdated = null
        isStale = true
    }
}
