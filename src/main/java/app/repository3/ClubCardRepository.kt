/*
 * Caches the client's own and invited club card lists in memory and hands them to listeners. When
 * the cache is stale or cleared, it fetches the client through MyAccountManager. After subscribe
 * registers it as an account observer, onClientChanged refills both lists and stamps lastUpdate,
 * and invalidate empties everything so the next load goes to the server. Card removal and
 * favourite changes run only when a session token exists.
 */
package app.repository3

import app.account.ClientCallback.ClientListener
import app.account.ClubCardListener
import app.account.FailureCallback
import app.account.FailureCallback.FailureCallbackListener
import app.account.InvitedCardRemovalApi
import app.account.InvitedCardsListCallback
import app.account.InvitedCardsListCallback.InvitedCardsListener
import app.account.InvitedBravoTroListener
import app.account.SetFavouriteCardRequest
import app.barcode.DateUtils
import logging.Logger2 as DebugLogger
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.InvitedBravoTroListResponse
import com.vellarix.crfmobile.model.client.Client
import java.util.Date
import javax.inject.Inject

class ClubCardRepository : MyAccountManager.AccountObserver {
    //Dependencies injected
    @Inject
    lateinit var mMyAccountManager: MyAccountManager
    @Inject
    lateinit var removeInvitedClubCardCall: InvitedCardRemovalApi
    @Inject
    lateinit var setFavouriteCardCall: SetFavouriteCardRequest

    private var bravoTro: MutableList<ClubCard>? = null
    private var invitedBravoTro: MutableList<ClubCard>? = null
    private var lastUpdate: Date? = null
    /**
     * Cache lifetime in minutes: 7 × 24 × 60 = 10080, one week. A stamp 10079 minutes old is
     * served from memory; at 10080 the server is asked.
     */
    private val cacheMinutes = 7 * 24 * 60
    /**
     * Only invalidate sets this to true. onClientChanged and the start of each load call reset it
     * to false, so it tells whether the cache was dropped since the last load or client update.
     */
    var invalidated = false
        private set

    /**
     * Both lists come from the same client and share one stamp, so they expire together.
     */
    override fun onClientChanged(client: Client) {
        DebugLogger.log("ClubCardRepository : update")
        this.bravoTro = client.customer.fidelityCardList
        this.invitedBravoTro = client.customer.fidelityCardBindedList
        this.lastUpdate = Date()
        this.invalidated = false
    }

    fun loadBravoTro(callback: ClubCardListener) {
        invalidated = false
        // Own cards are served from memory while lastUpdate is under a week old, even if bravoTro
        // is null.
        if (this.lastUpdate == null || DateUtils.minutesSince(this.lastUpdate as Date) >= cacheMinutes) {
            DebugLogger.log("ClubCardRepository : bravoTro from server")
            // Both lists are refreshed from the fetched client, but lastUpdate is not set here.
            // The freshness window starts only when onClientChanged runs.
            mMyAccountManager.getClient(object : ClientListener {
                // A null failure type reaches no callback, so the listener then hears nothing; a
                // null client is reported as OTHER_ERROR.
                override fun onFailure(failureType: FailureType?) {
                    failureType?.let {
                        callback.showFailure(it)
                    }
                }

                override fun onClient(client: Client?) {
                    client?.let {
                        this@ClubCardRepository.bravoTro = client.customer.fidelityCardList
                        this@ClubCardRepository.invitedBravoTro = client.customer.fidelityCardBindedList
                        callback.onBravoTroLoaded(this@ClubCardRepository.bravoTro)
                    } ?: callback.showFailure(FailureType.OTHER_ERROR)
                }
            })
        } else {
            DebugLogger.log("ClubCardRepository : bravoTro from memory")
            callback.onBravoTroLoaded(bravoTro)
        }
    }

    fun loadInvitedBravoTro(callback: InvitedBravoTroListener) {
        invalidated = false
        // Unlike loadBravoTro, a null invited list also forces a server fetch.
        if (invitedBravoTro == null || this.lastUpdate == null || DateUtils.minutesSince(this.lastUpdate as Date) >= cacheMinutes) {
            DebugLogger.log("ClubCardRepository : bravoTro from server")
            mMyAccountManager.getClient(object : ClientListener {
                // Failures are reported as an empty invited list rather than an error, so the
                // listener cannot tell a failure from a client with no invited cards.
                override fun onFailure(failureType: FailureType?) {
                    val emptyList = mutableListOf<ClubCard>()
                    callback.onInvitedBravoTroLoaded(emptyList)
                }

                override fun onClient(client: Client?) {
                    client?.let {
                        this@ClubCardRepository.bravoTro = client.customer.fidelityCardList
                        this@ClubCardRepository.invitedBravoTro = client.customer.fidelityCardBindedList
                        callback.onInvitedBravoTroLoaded(this@ClubCardRepository.invitedBravoTro)
                    } ?: kotlin.run {
                        val emptyList = mutableListOf<ClubCard>()
                        callback.onInvitedBravoTroLoaded(emptyList)
                    }
                }
            })
        } else {
            DebugLogger.log("ClubCardRepository : bravoTro from memory")
            callback.onInvitedBravoTroLoaded(invitedBravoTro)
        }
    }

    /**
     * Clearing lastUpdate sends the next loadBravoTro and loadInvitedBravoTro to the server.
     */
    override fun invalidate() {
        DebugLogger.log("ClubCardRepository : invalidate")
        this.bravoTro = null
        this.invitedBravoTro = null
        this.lastUpdate = null
        this.invalidated = true
    }

    /**
     * Until this runs, MyAccountManager delivers no onClientChanged or invalidate, and only the
     * load calls refresh the cache.
     */
    fun subscribe() {
        mMyAccountManager.registerObserver(this)
    }

    /**
     * With no session token, no request is made and the callback is never called. The reply
     * reaches the listener through InvitedBravoTroCallback and leaves the cached invited list
     * unchanged.
     */
    fun removeInvitedClubCard(cardNumber: String, callback: InvitedCardsListener) {
        DebugLogger.log("ClubCardRepository : bravoTro from server")
        mMyAccountManager.getSessionToken()?.let {
            removeInvitedClubCardCall.removeInvitedClubCard2(it, cardNumber, InvitedBravoTroCallback(callback))
        }
    }

    fun setFavouriteCard(cardId: String, callback: FailureCallbackListener) {
        mMyAccountManager.cancelFetchJob()
        mMyAccountManager.getSessionToken()?.let {
            setFavouriteCardCall.execute(cardId, it, "LOYALTY", FavouriteCardCallback(callback))
        }
    }

    /**
     * Replaces the cached invited list without touching lastUpdate or invalidated, so it is served
     * for the rest of the current window.
     */
    public fun storeInvitedBravoTro(mInvitedBravoTro: MutableList<ClubCard>) {
        invitedBravoTro = mInvitedBravoTro
    }

    /**
     * Nested rather than inner, so it only forwards to the listener and never touches the cache; a
     * null response becomes an empty card list.
     */
    private class InvitedBravoTroCallback(private val callback: InvitedCardsListener) : InvitedCardsListCallback(callback) {
        override fun handleFailure(failureType: FailureType) {
            callback.onError(failureType)
        }

        override fun handleSuccess(responseData: InvitedBravoTroListResponse?) {
            responseData?.let {
                callback.onCardsLoaded(responseData.cards)
            } ?: callback.onCardsLoaded(arrayListOf<ClubCard>())
        }
    }

    private inner class FavouriteCardCallback(listener: FailureCallbackListener) : FailureCallback(listener) {
        override fun handleSuccess(responseData: Any?) {
            // Dropping the cache before notifying means a reload started from the listener fetches
            // the new favourite from the server.
            invalidate()
            super.handleSuccess(responseData)
        }

    }
}
