/*
 * Keeps the wallet's club cards, loads the customer's payment cards, tracks which payment card and
 * which club card the user picked, and sends removal requests for them, reporting to ClubCardView.
 * loadBravoTro reads the club list from the wallet activity's view model, then reloads payment
 * cards, which arrive in onCardsLoaded(List<Card?>?). A card must be selected before
 * deleteCreditCard or deleteClubCard do anything. A club card removal answers with
 * onCardsLoaded(ArrayList<ClubCard>), which updates the cached customer. onSuccess refetches the
 * client so the customer repository holds fresh data.
 */
package app.factory

import app.account.CardsListener
import app.account.ClientCallback.ClientListener
import app.account.InterestsUpdateCallback.InterestsListener
import app.account.InvitedCardsListCallback.InvitedCardsListener
import app.base.BaseView
import app.repository3.ClubCardRepository
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.wallet.ui.CardListAdapter.CardSelectionListener
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.wallet.view.WalletActivity
import java.util.ArrayList
import javax.inject.Inject
import presenter.BasePresenter2

class ClubCardPresenter : BasePresenter2<ClubCardPresenter.ClubCardView>(), InterestsListener,
    InvitedCardsListener, CardSelectionListener, CardsListener {
    @Inject
    lateinit var mClubCardRepository: ClubCardRepository

    @Inject
    lateinit var mCreditCardRepository: CreditCardRepository

    @Inject
    lateinit var mCustomerRepository: CustomerRepository

    @Inject
    lateinit var myAccountManager: MyAccountManager
    var bravoTro: List<ClubCard>? = null
        private set
    var creditCards: List<Card>? = null
        private set
    var selectedCard: Card? = null
        private set
    var selectedClubCard: ClubCard? = null
        private set
    fun loadBravoTro(activity: WalletActivity) {
        val wallet = activity.getWalletViewModel()
        // The cast is to a non-null list, so this throws if the wallet's bravoTro is null.
        bravoTro = wallet.bravoTro as List<ClubCard>
        // The repository is invalidated before each load; results come back through
        // onCardsLoaded(List<Card?>?) because this presenter is passed as the listener.
        mCreditCardRepository.invalidate()
        mCreditCardRepository.loadCards(this)
    }

    override fun onCardSelected(paymentCard: Card?) {
        selectedCard = paymentCard
        getView().refreshCreditCard()
    }

    override fun onClubCardSelected(clubCard: ClubCard?) {
        selectedClubCard = clubCard
        getView().refreshClubCard()
    }

    /**
     * A null list keeps the previous creditCards, while null entries are dropped, e.g. [A, null,
     * B] becomes [A, B]; the loading indicator is hidden in both cases.
     */
    override fun onCardsLoaded(cards: List<Card?>?) {
        if (cards != null) {
            creditCards = cards.filterNotNull()
        }
        getView().hideCardsLoading()
    }

    override fun onCardsLoaded(cards: ArrayList<ClubCard>) {
        // The !! operands below throw if there is no cached customer, if it has no default club
        // card, or if selectedClubCard is null, so a club card must be selected before this result
        // arrives.
        getView().hideLoading()
        mClubCardRepository.storeInvitedBravoTro(cards)
        // The loaded list is stored as the invited cards and also replaces the customer's bound
        // club card list.
        mCustomerRepository.customer!!.fidelityCardBindedList = cards
        // If the card just handled was the customer's default, the default becomes the entry of
        // the loaded list flagged defaultCard. If several are flagged, the last one wins. If none is, the
        // old default stays.
        if (mCustomerRepository.customer!!.fidelityCardDefault!!.number == selectedClubCard!!.number) {
            for (card in cards) {
                if (card.defaultCard) {
                    mCustomerRepository.customer!!.fidelityCardDefault = card
                }
            }
        }
        getView().onCardsUpdated()
    }

    /**
     * Does nothing without a selected card; otherwise the loading indicator stays up until
     * onSuccess or onError hides it.
     */
    fun deleteCreditCard() {
        if (selectedCard != null) {
            getView().showLoading()
            mCreditCardRepository.updateCardAlias(selectedCard!!.aliasId, this)
        }
    }

    fun deleteClubCard() {
        if (selectedClubCard != null) {
            getView().showLoading()
            mClubCardRepository.removeInvitedClubCard(selectedClubCard!!.number, this)
        }
    }

    /**
     * A null client still reaches onBindSuccess and hideDialog after the OTHER_ERROR failure is
     * shown. On onFailure with a null type, nothing is shown and hideDialog is not called.
     */
    override fun onSuccess() {
        mCreditCardRepository.invalidate()
        getView().hideLoading()
        myAccountManager.getClient(object : ClientListener {
            override fun onClient(client: Client?) {
                if (client != null) {
                    mCustomerRepository.onClientChanged(client)
                } else {
                    getView().showFailure(FailureType.OTHER_ERROR)
                }
                getView().onBindSuccess()
                getView().hideDialog()
            }

            override fun onFailure(type: FailureType?) {
                if (type != null) {
                    getView().showFailure(type)
                    getView().hideDialog()
                }
            }
        })
    }

    override fun onError(error: FailureType?) {
        getView().hideLoading()
        // The !! throws if the error type is null.
        showFailure(error!!)
    }

    override fun showFailure(failureType: FailureType) {
        getView().showFailure(failureType)
    }

    override fun showMessage(message: String) {
        getView().showMessage(message)
    }

    interface ClubCardView : BaseView {
        fun refreshCreditCard()
        fun refreshClubCard()
        fun hideCardsLoading()
        fun onCardsUpdated()
        fun onBindSuccess()
        fun hideDialog()
    }
}
