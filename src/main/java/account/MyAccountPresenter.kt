/*
 * Supplies the my-account screen: customer name, email and client type come from
 * CustomerRepository, the header image URL from a remote-config JSON value, the default card from
 * the card repository through the CardsListener callback, and the account image from app config
 * loaded in a coroutine. Two inputs arrive asynchronously, the visibility check and the app
 * config, and each calls notifyViewIfReady. The account content is shown only once visibility has
 * been reported true and the view is attached and active, so content may be shown twice when both
 * complete.
 */
package account

import app.account.CardsListener
import app.base.BaseView
import app.barcode.JsonParser
import app.config.ClubIAPromo
import app.gigya.GigyaSessionManager
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.repository3.SessionStore
import app.update.FetchConfigWithFallbackUseCase
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClientType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import zensatec.ZensaTecRepository
import zensatec.TripleCardsShopRepository
import presenter.BasePresenter2
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import session2.SessionTokenResolver
import session5.MatrixGigyaTfaFactory

class MyAccountPresenter @Inject constructor(
    private val mMyAccountManager: MyAccountManager,
    private val mCustomerRepository: CustomerRepository,
    private val mJSessionRepository: SessionStore,
    private val mCreditCardRepository: CreditCardRepository,
    private val gigyaTfaUseCase: MatrixGigyaTfaFactory,
    private val getAppConfigUseCase: FetchConfigWithFallbackUseCase,
    private val remoteConfig: RemoteConfig,
    private val shouldShowClubIAUseCase: SessionTokenResolver,
    private val zensaTecRepository: ZensaTecRepository,
    private val tripleCardsShopRepository: TripleCardsShopRepository,
    private val gigyaHelper: GigyaSessionManager
) : BasePresenter2<MyAccountPresenter.MyAccountView>(), CardsListener {
    /**
     * Stays null until the app config loads with success; a failed load leaves the previous value.
     */
    var accountImage: ClubIAPromo? = null
    /**
     * Main dispatcher, so the result callback can touch the view directly; SupervisorJob keeps one
     * failed launch from cancelling later ones.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object

    /**
     * False until checkClubiaAccess answers, which blocks showAccountContent until then.
     */
    private var visible = false

    private fun notifyViewIfReady() {
        // All three checks are needed because either async callback may fire after the view is
        // detached or inactive.
        if (visible && isViewAttached() && view.isActive()) {
            view.showAccountContent()
        }
    }

    interface MyAccountView : BaseView {
        fun showDefaultCard(card: Card)
        fun showHeaderImage(url: String)
        fun showAccountContent()
        fun showNoCard()
    }

    fun getCustomerIdentifier(): String = mCustomerRepository.email
    fun subscribeToVisibility() {
        shouldShowClubIAUseCase.checkClubiaAccess { isVisible ->
            visible = isVisible
            notifyViewIfReady()
        }
    }

    fun loadHeaderImage() {
        val raw = remoteConfig.getString(RemoteConfigKey.CLUB_ACCOUNT_HEADER_IMAGES.remoteName)
        // Extracts the my_account_image entry from the JSON; an empty result skips the call, so
        // the view keeps its current header.
        val imageUrl = JsonParser.getValueFromJson(raw, "my_account_image")
        if (imageUrl.isNotEmpty()) {
            view.showHeaderImage(imageUrl)
        }
    }

    fun refreshCreditCards() {
        mCreditCardRepository.loadCards(this)
    }

    override fun onCardsLoaded(cards: List<Card?>?) {
        // find returns the first card with both defaultCard and otpVerified true; for [A default
        // but not verified, B default and verified] it picks B, while a null list or no match
        // shows no card.
        val defaultCard = cards?.find { it?.defaultCard == true && it.otpVerified == true }
        if (defaultCard != null) view.showDefaultCard(defaultCard) else  view.showNoCard()
    }

    /**
     * Joined with one space, so a missing surname leaves a trailing space.
     */
    fun getCustomerFullName() = "${mCustomerRepository.name} ${mCustomerRepository.surname}"
    override fun showMessage(message: String){
    }

    override fun showFailure(failureType: FailureType) {
    }

    fun loadAccountImage() {
        coroutineScope.launch {
            // Only onSuccess is handled; a failure produces no view update.
            getAppConfigUseCase.execute(Unit).onSuccess { appConfig ->
                accountImage = appConfig.clubIAConfig.info
                notifyViewIfReady()
            }
        }
    }

    fun invalidateCreditCards() {
        mCreditCardRepository.invalidate()
    }
    fun getClientType() : ClientType? = mCustomerRepository.clientType

    fun isStoreListActive(): Boolean = remoteConfig.isEnabled(RemoteConfigKey.STORELIST_ACTIVE.remoteName)
    /**
     * Delegates straight to the base attach.
     */
    override fun attachView(view: MyAccountView) = attach(view)
    private val logoutCallback: GigyaCallback<GigyaApiResponse> = object : GigyaCallback<GigyaApiResponse>() {
        override fun onSuccess(response: GigyaApiResponse?) {
            gigyaHelper.initGigya()
            Logger2.error("MyAccountPresenter", "Logout success: " + response?.asJson())
        }

        override fun onError(gigyaError: GigyaError?) {
            var error : String? = null
            gigyaError?.let { error = Gson().toJson(it, GigyaError::class.java) }
            Logger2.debug("MyAccountPresenter", "Logout error: $error")
        }
    }
}
