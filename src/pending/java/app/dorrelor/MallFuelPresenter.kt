/*
 * Presenter for a mall's fuel-station screen that loads the station and the user's payment cards.
 * updateView asks for the selected mall's station with this presenter as callback, and
 * onFuelStationLoaded stores the result. onCardsLoaded filters incoming cards into the list that
 * both card checks scan. setFuelCallback must run before updateView or onCardsLoaded.
 */
package app.dorrelor

import app.account.CardsListener
import app.account.SecurityConfigListener
import app.mall.FuelStationView
import app.payment.PaymentType
import app.remoteconfig2.RemoteConfigKey
import app.repository3.CreditCardRepository
import app.repository3.MyAccountManager
import app.station.FuelStationCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.fuel.FuelStation
import session2.SessionTokenResolver

class MallFuelPresenter(
    private val shouldShowClubIAUseCase: SessionTokenResolver,
    private val creditCardRepository: CreditCardRepository
) : BaseFuelPresenter(), SecurityConfigListener, FuelStationCallback, CardsListener {
    /**
     * Reading this before setFuelCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var fuelCallback: FuelStationView
    /**
     * Stays null until onCardsLoaded receives a non-null list, and both card checks return false
     * while it is null.
     */
    private var cards: ArrayList<Card>? = null
    private var isCardsLoaded = false

    fun getSelectedFuelStation(): FuelStation? = getSelectedFuelStation2()

    fun reloadCards(){
        loadCreditCards(true)
    }

    fun hasOtpVerifiedCard(): Boolean {
        // Returns true at the first OTP-verified card of any payment type.
        cards?.let { cards ->
            cards.forEach {
                if (it.otpVerified) {
                    return true
                }
            }
        }
        return false
    }

    fun isOnlinePaymentEnabled(): Boolean {
        return getRemoteConfig().getBoolean(RemoteConfigKey.ONLINE_PAYMENT.remoteName)
    }

    fun setFuelCallback(callback: FuelStationView) {
        this.fuelCallback = callback
    }

    override fun onFuelStationLoaded(fuelStation: FuelStation?) {
        getView()?.hideLoading()
        setSelectedFuelStation(fuelStation)
    }

    override fun onCardsLoaded(cards: List<Card>?) {
        cards?.let {
            if (isCardsLoaded) {
                this.cards?.addAll(it)
            } else {
                // If online payment is on in remote config or preferences, every card is kept;
                // otherwise only PASS cards are. For example, cards [PASS, other] with both flags
                // off give [PASS].
                this.cards = ArrayList<Card>().also { cardsTemp ->
                    it.forEach { card ->
                        if (getRemoteConfig().getBoolean(RemoteConfigKey.ONLINE_PAYMENT.remoteName)
                            || getPreferences().isOnlinePaymentActive()) {
                            cardsTemp.add(card)
                        } else if(card.paymentType == PaymentType.PASS){
                            cardsTemp.add(card)
                        }
                    }
                }
            }
        }
        // Runs even when the cards argument is null.
        fuelCallback.clearFuelStations()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        getView()?.hideLoading()
    }

    override fun updateView() {
        // Does nothing when no mall is selected.
        getSelectedMall()?.run {
            fuelCallback.navigateToFuelStation(mallId)
            getFuelStationUseCase.execute(mallId, this@MallFuelPresenter)
        }
    }

    override fun showFailure(failureType: FailureType) {
        super.showFailure(failureType)
        getView()?.hideLoading()
    }

    fun observeClubIa() {
        shouldShowClubIAUseCase.checkClubiaAccess { showClubia ->
            onShowClubIaChecked(showClubia)
        }
    }

    fun fetchCreditCards() {
        // Guest users get no card request, so the cards field stays null.
        if(!MyAccountManager.isGuestUser()) {
            creditCardRepository.loadCards(this)
        }
    }

    private fun hasVerifiedPassCard(): Boolean {
        cards?.let { cards ->
            cards.forEach {
                // Unlike hasOtpVerifiedCard, a card must be both PASS and OTP-verified.
                if (it.paymentType == PaymentType.PASS && it.otpVerified) {
                    return true
                }
            }
        }
        return false
    }

    fun isPassCardAvailable(): Boolean = hasVerifiedPassCard()
}
