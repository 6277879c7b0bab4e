/*
 * Presenter for the card list screen. It loads payment cards, club cards and invited club cards in
 * parallel, then shows the list once all three callbacks have arrived. Removing a card calls
 * setFavouriteCard on the matching repository. A success callback then reloads the client, and
 * onClient stores it and tells the view it was saved. Errors and failures hide the loading
 * indicator and forward the failure to the view.
 */
package app.factory

import app.account.CardsListener
import app.account.ClientCallback
import app.account.ClubCardListener
import app.account.FailureCallback
import app.account.InvitedBravoTroListener
import app.base.BaseView
import presenter.BasePresenter2
import app.repository3.ClubCardRepository
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.client.Client

class ClubCardListPresenter(
    private val clubCardRepository: ClubCardRepository,
    private val creditCardRepository: CreditCardRepository,
    private val customerRepository: CustomerRepository

) : BasePresenter2<ClubCardListPresenter.ClubCardListView>(), CardsListener,
    FailureCallback.FailureCallbackListener,
    ClubCardListener,
    InvitedBravoTroListener,
    ClientCallback.ClientListener {

    /**
     * Payment cards are replaced on each load. Club and invited club cards share bravoTro, ordered
     * by whichever callback arrives first.
     */
    private var cards: List<Card> = emptyList()
    private var bravoTro: MutableList<ClubCard> = mutableListOf()
    /**
     * Counts finished loads. checkLoadsDone expects exactly 3, one per request in loadCards.
     */
    private var loadCount = 0

    // Cards, club cards and invited club cards have all been loaded
    private fun checkLoadsDone() {
        // Only an exact match of 3 shows the list.
        if (loadCount == 3) {
            getView().hideLoading();
            getView().showCardList()
        }
    }

    fun loadCards() {
        // loadCount and bravoTro are never reset, so calling this again keeps old club cards and
        // pushes the count past 3, which stops the list from showing again.
        creditCardRepository.loadCards(this)
        clubCardRepository.loadBravoTro(this)
        clubCardRepository.loadInvitedBravoTro(this)
    }

    fun getCards(): List<Card> {
        return cards
    }

    fun getBravoTro(): MutableList<ClubCard> {
        return bravoTro
    }

    fun removeCard(card: Card) {
        getView().showLoading()
        creditCardRepository.setFavouriteCard(card.aliasId, this)
    }

    /**
     * Reached after a successful setFavouriteCard. Loading stays visible while the client is
     * fetched again, and onClient then hides it.
     */
    override fun onSuccess() {
        getView().showLoading()
        customerRepository.mMyAccountManager.getClient(this)

    }

    /**
     * Doesn't touch loadCount, so an error during loading won't bring the list up.
     */
    override fun onError(failureType: FailureType) {
        getView().hideLoading()
        showFailure(failureType)
    }

    override fun showMessage(message: String) {
        getView().showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        getView().showFailure(failureType)
    }

    override fun onCardsLoaded(cards: List<Card?>?) {
        // A null list keeps the previous cards but still counts as a finished load.
        if (cards != null) {
            this.cards = cards.filterNotNull()
        }
        loadCount++
        checkLoadsDone()
    }

    override fun onInvitedBravoTroLoaded(invitedClubCardList: List<ClubCard?>?) {
        // Null entries and a null list are skipped, but they still count as a finished load.
        invitedClubCardList?.forEach {
            if (it != null) {
                this.bravoTro.add(it)
            }
        }
        loadCount++
        checkLoadsDone()
    }

    override fun onBravoTroLoaded(clubCardList: List<ClubCard?>?) {
        clubCardList?.forEach {
            if (it != null) {
                this.bravoTro.add(it)
            }
        }
        loadCount++
        checkLoadsDone()
    }

    fun removeClubCard(card: ClubCard) {
        getView().showLoading()
        clubCardRepository.setFavouriteCard(card.number, this)
    }

    override fun onClient(client: Client?) {
        if (client != null) {
            // A null client isn't stored, but the view is still told the client was saved.
            customerRepository.onClientChanged(client)
        }
        getView().hideLoading()
        getView().onClientSaved()
    }

    override fun onFailure(failureType: FailureType?) {
        getView().hideLoading()
        // A null failure type only hides the loading indicator.
        if (failureType != null) {
            getView().showFailure(failureType)
        }
    }

    interface ClubCardListView : BaseView {
        fun showCardList()
        fun onClientSaved()
    }
}
