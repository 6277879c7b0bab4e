/*
 * Holds the card list shown in the wallet's payment screen and turns card taps into view actions
 * such as adding, enrolling, activating or showing options. attach() must run first, because it
 * sets the view and activity that the other methods use. It either copies the lists already held
 * by the activity's view model or starts that view model loading. A card picked in onCardSelected
 * is kept in selectedCard, and validateSelectedCard later builds the activation request from it.
 * addCreditCard and onCardRenamed keep the local creditCards list in step with new and renamed
 * cards.
 */
package app.factory

import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentData.CardType
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.giftcardpayment.GiftCard
import com.vellarix.crfmobile.wallet.view.WalletActivity

import app.base.BaseView
import app.wallet.ui.PaymentCardAdapter
import app.repository3.ClubCardRepository
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.GiftCardRepository
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import payment.PaymentType

class CardPaymentPresenter constructor() {

    lateinit var mCustomerRepository: CustomerRepository

    lateinit var clubCardRepository: ClubCardRepository

    lateinit var mCreditCardRepository: CreditCardRepository

    lateinit var giftCardRepository: GiftCardRepository

    lateinit var remoteConfig: RemoteConfig

    /**
     * Set only by attach(), so calling any method that uses the view before attach() throws an
     * uninitialized-property error.
     */
    lateinit var mView: View2

    private var bravoTro: List<ClubCard>? = null

    private var bindedBravoTro: List<ClubCard>? = null

    /**
     * Mutable so that addCreditCard can append to it; onCardRenamed replaces it with the view
     * model's list.
     */
    private var creditCards: MutableList<Card>? = null

    private var giftCards: MutableList<GiftCardResponse>? = null

    /**
     * Card chosen in onCardSelected, read later by validateSelectedCard; it stays null until a
     * non-verified card is tapped.
     */
    private var selectedCard: Card? = null

    private var activity: WalletActivity? = null

    interface View2: BaseView {

        fun showCards()
        fun showAddCard()
        fun showEnrollment()
        fun showError()
        fun showCardAdded()
        fun showCardOptions(card: Card,position: Int)
        fun validateCard(enrollmentData: EnrollmentValidateCardData?, card: Card?)
        fun showSelectedCard(card: Card)
        fun showGiftCard(giftCard: GiftCard)
        fun showPassInfo()
        fun notifyCardsChanged()
        fun refreshScreen()
        fun dismissDialog()
        fun onCardsLoaded()
        fun onCardsEmpty()
    }

    /**
     * The adapter's last position is the add-card entry, so with 5 items position 4 opens the
     * add-card flow and never reaches getCard.
     */
    fun onCardSelected(mPaymentCardsAdapter: PaymentCardAdapter, position: Int){
        if(position == mPaymentCardsAdapter.itemCount -1){
            mView.showAddCard()
        }  else if(mPaymentCardsAdapter.getCard(position).paymentType == PaymentType.PASSINFO){
            mView.showPassInfo()
        } else if(!mPaymentCardsAdapter.getCard(position).otpVerified) {
            val card : Card = mPaymentCardsAdapter.getCard(position)
            mView.showSelectedCard(card)
            setSelectedCard(card)
            // Visa and Mastercard cards are compared by value() and go to the card-added screen;
            // any other type goes to enrollment.
            if(card.paymentType?.value() == PaymentType.VISA.value() ||
                card.paymentType?.value() == PaymentType.MASTERCARD.value()){
                mView.showCardAdded()
            } else {
                setSelectedCard(card)
                mView.showEnrollment()
            }

        } else {
            // Cards that are already verified only get the options menu, which receives the
            // position as well.
            mView.showCardOptions(mPaymentCardsAdapter.getCard(position),position)
        }
    }

    /**
     * Does nothing until attach() has stored an activity. After the view model renames the card,
     * the local list is re-read from the view model.
     */
    fun onCardRenamed(card: Card?){
        if(activity != null && card != null){
            activity!!.getViewModel().renameCard(card)
            creditCards = activity!!.getViewModel().creditCards as MutableList<Card>?
        }
    }

    /**
     * Creates an empty list on first access, so this getter never returns null.
     */
    fun getBravoTro(): List<ClubCard>? {
        if (bravoTro == null)
            bravoTro = ArrayList()

        return bravoTro
    }

    /**
     * Reads straight from the repository, not from the local creditCards field that addCreditCard
     * updates.
     */
    fun getCreditCards(): List<Card>? {
        return mCreditCardRepository.cards
    }

    fun getGiftCards(): MutableList<GiftCardResponse>? {
        if (giftCards == null)
            giftCards = ArrayList()

        return giftCards
    }

    /**
     * Recomputed on every call from the current customer; with no customer loaded it returns a new
     * empty list.
     */
    fun getBindedBravoTro(): List<ClubCard>? {
        bindedBravoTro = if (mCustomerRepository.customer != null)
            mCustomerRepository.customer!!.fidelityCardBindedList
        else
            ArrayList()

        return bindedBravoTro
    }

    /**
     * Copies the cached lists only when hasAnyCards() is false. Otherwise it starts the view
     * model's four-source load bound to the activity's lifecycle, and the view is not told to show
     * cards here.
     */
    fun attach(view: View2, activity: WalletActivity) {
        this.mView = view
        this.activity = activity
        if(!activity.getViewModel().hasAnyCards()){
            bravoTro = activity.getViewModel().bravoTro
            bindedBravoTro = activity.getViewModel().getInvitedBravoTro() as List<ClubCard>
            giftCards = activity.getViewModel().giftCards
            if (mCustomerRepository.customer != null)
                creditCards = mCustomerRepository.customer!!.creditCardList
            // Writes the customer's cards back into the view model so both presenters hold the
            // same list, or null when no customer is loaded.
            activity.getViewModel().creditCards = creditCards
            view.showCards()
        } else{
            activity.getViewModel().start(activity,activity.lifecycle)
        }
    }

    fun isGiftCardActive(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.GIFTCARD_ACTIVO.remoteName)
    }

    /**
     * Does nothing when no card is selected. Visa maps to VISA, Mastercard to MASTERCARD, and any
     * other or null type maps to PASS.
     */
    fun validateSelectedCard(){
        if(selectedCard != null){
            val cardType = when(selectedCard!!.paymentType){
                PaymentType.VISA -> CardType.VISA
                PaymentType.MASTERCARD -> CardType.MASTERCARD
                else -> CardType.PASS
            }
            mView.validateCard(EnrollmentValidateCardData(
                EnrollmentData.StepType.ACTIVATE_CARD,cardType,selectedCard!!.aliasId),
                Card(selectedCard!!.paymentType ?: PaymentType.PASS,selectedCard!!.pan,selectedCard!!.expirationDate,selectedCard!!.aliasId,selectedCard!!.bin)
            )
        }
    }

    fun setSelectedCard(cardSelected: Card?) {
        selectedCard = cardSelected
    }

    /**
     * Deduplicates by aliasId. With held aliases [A, B], adding B leaves the list unchanged and
     * adding C gives [A, B, C].
     */
    fun addCreditCard(newCard: Card) {
        if(creditCards != null){
            val currentCardsSize = creditCards?.size
            var isCardAlreadyAdded = false
            for(i in 0 until currentCardsSize!!) {
                if(creditCards!![i].aliasId == newCard.aliasId){
                    isCardAlreadyAdded = true
                }
            }
            if(!isCardAlreadyAdded){
                creditCards!!.add(newCard)
            }
        } else {
            // With no list yet, a fresh list is started with the new card as its only entry.
            creditCards = ArrayList()
            creditCards!!.add(newCard)
        }
    }
}
