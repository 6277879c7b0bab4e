/*
 * Loads the wallet's four card sources (credit cards, club cards, invited club cards and gift
 * cards) through repository callbacks, and tells the view when all four have answered. start()
 * attaches the view, resets the answer counter and calls registerCallbacks. Each listener callback
 * stores its list, adds one to loadCount and calls notifyIfAllLoaded, which acts once the count
 * reaches four. The loaded lists stay in public fields that CardPaymentPresenter reads, and
 * renameCard writes a changed name back through the credit card repository.
 */
package app.factory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.SecurityConfiguration

import app.account.CardsListener
import app.account.ClubCardListener
import app.account.InvitedBravoTroListener
import app.account.SecurityConfigListener
import app.base.BaseView
import app.giftcard.GiftCardListCallback
import app.repository3.ClubCardRepository
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.GiftCardRepository
import app.repository3.SecurityConfigRepository
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import presenter.BasePresenter

class WalletPresenter : BasePresenter<WalletPresenter.WalletView>(),ClubCardListener,
GiftCardListCallback, InvitedBravoTroListener,CardsListener, SecurityConfigListener {

    /**
     * Must be injected before start(), because registerCallbacks uses every repository.
     */
    lateinit var mClubCardRepository: ClubCardRepository

    lateinit var mCreditCardRepository: CreditCardRepository

    lateinit var mCustomerRepository: CustomerRepository

    lateinit var mSecurityConfigRepository: SecurityConfigRepository

    lateinit var giftCardRepository: GiftCardRepository

    lateinit var remoteConfig: RemoteConfig

    private var invitedBravoTro: MutableList<ClubCard>? = null

    // Number of the four card sources that have answered since start()
    private var loadCount = 0

    var bravoTro: List<ClubCard>? = null

    var creditCards: List<Card>? = null

    var giftCards: MutableList<GiftCardResponse>? = null

    /** The gift card the wallet pays with: the customer's default one. */
    fun getSelectedGiftCard(): LiveData<GiftCardResponse?> = MutableLiveData(giftCardRepository.defaultGiftCard)

    /**
     * Uses BasePresenter's implementation explicitly through super<BasePresenter>.
     */
    override fun showMessage(message: String) = super<BasePresenter>.showMessage(message)

    override fun showFailure(failureType: FailureType) = super<BasePresenter>.showFailure(failureType)

    /**
     * Its answer goes to onSecurityConfigLoaded, which does not change loadCount, so it plays no
     * part in the all-loaded check.
     */
    fun loadSecurityConfig() {
        mSecurityConfigRepository.fetchSecurityConfig(this)
    }

    fun isGiftCardActive(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.GIFTCARD_ACTIVO.remoteName)
    }

    fun isFinancialBannerActive(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.FINANCIAL_BANNER.remoteName)
    }

    interface WalletView : BaseView {
        fun showSecurityConfig(configuration: SecurityConfiguration?)
        fun showLoader()
        fun hideProgress()
        fun showGiftCards()
    }

    /**
     * Fires only when the count is exactly 4, the number of loads started in registerCallbacks; a
     * fifth answer without a new start() does not fire it again.
     */
    private fun notifyIfAllLoaded() {
        if (loadCount == 4) {
            getView()?.hideLoading()
            getView()?.hideProgress()
            getView()?.showLoader()
        }
    }

    /**
     * True when any of the club card, credit card or gift card repositories reports being
     * invalidated or stale.
     */
    fun hasAnyCards(): Boolean {
        return mClubCardRepository.invalidated || mCreditCardRepository.isStale || giftCardRepository.isStale
    }

    /**
     * A null list leaves the previous creditCards value in place but still counts as an answer, so
     * the loader can finish.
     */
    override fun onCardsLoaded(cardList: List<Card?>?) {
        if (cardList != null)
            creditCards = cardList.filterNotNull()

        loadCount++
        notifyIfAllLoaded()
    }

    fun getCustomerId(): String? {
        return mCustomerRepository.profileId
    }

    /**
     * Prefers the customer's bound list over the list from onInvitedBravoTroLoaded, and falls back
     * to an empty list so the result is non-null.
     */
    fun getInvitedBravoTro(): MutableList<ClubCard>? {
        if (mCustomerRepository.customer != null)
        invitedBravoTro = mCustomerRepository.customer!!.fidelityCardBindedList

        if (invitedBravoTro == null)
        invitedBravoTro = ArrayList()

        return invitedBravoTro
    }

    fun start(mView: WalletView, lifecycle: Lifecycle) {
        attachView(mView,lifecycle)
        // Reset before registerCallbacks, so a repository that answers straight away during
        // registration is still counted toward the four.
        loadCount = 0
        getView()?.showLoading()

        registerCallbacks()
    }

    /**
     * Only a non-null response replaces giftCards and refreshes the gift card view, but both cases
     * count toward loadCount.
     */
    override fun onGiftCardsLoaded(response: List<GiftCardResponse>?) {
        if (response != null){
        giftCards = response.toMutableList()
        getView()?.showGiftCards()
        }
        loadCount++
        notifyIfAllLoaded()
    }

    /**
     * Exactly four loads, one for each increment that notifyIfAllLoaded waits for; adding or
     * removing one here changes the count it needs.
     */
    fun registerCallbacks() {
        mCreditCardRepository.loadCards(this)
        mClubCardRepository.loadBravoTro(this)
        mClubCardRepository.loadInvitedBravoTro(this)
        giftCardRepository.loadGiftCards(this)
    }

    override fun onSecurityConfigLoaded(securityConfiguration: SecurityConfiguration?) {
        getView()?.showSecurityConfig(securityConfiguration)
    }

    override fun onInvitedBravoTroLoaded(invitedClubCardList: List<ClubCard?>?) {
        if (invitedClubCardList != null)
        invitedBravoTro = invitedClubCardList.filterNotNull().toMutableList()

        loadCount++
        notifyIfAllLoaded()
    }

    override fun onBravoTroLoaded(clubCardList: List<ClubCard?>?) {
        if (clubCardList != null)
        bravoTro = clubCardList.filterNotNull()

        loadCount++
        notifyIfAllLoaded()
    }

    /**
     * Copies the new name onto the first held card with the same aliasId, then stops searching.
     */
    fun renameCard(card: Card) {
        if(creditCards != null){
            for(tempCard in creditCards!!){
                if(tempCard.aliasId == card.aliasId){
                    tempCard.name = card.name
                    break
                }
            }
            // The whole list is handed back to the repository, even when no aliasId matched.
            mCreditCardRepository.onCardsReceived(creditCards!!)
        }
    }
}
