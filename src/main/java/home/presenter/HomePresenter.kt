/*
 * Runs the home screen for the attached PostLoginListener view. It fetches notices, shows them one
 * at a time, then moves on to a promotion banner or to custom tooltips. Notices arrive through
 * NoticeCallback into onNoticesLoaded. Each notice with an Android id starts an imaginery fetch,
 * and that fetch's callbacks move a shared index forward until the list runs out. The end of the
 * list, or onError, dismisses the notice view and calls startNoticeFlow. That sends the first
 * promotion banner to the offers channel, or falls back to loadCustomTooltips.
 */
package home.presenter

import app.news.banner.GetTooltipUseCase
import app.news.banner.NewsBannerFetcher
import presenter.BasePresenter
import app.rewards2.OffersRepository
import com.vellarix.crfmobile.model.client.Client as CardSectionItem
import com.evverel.core.domain.model.news.Banner
import com.evverel.core.domain.usecase.home.ToDeepLinkActivityUseCase
import com.vellarix.crfmobile.anniversary.view.AnniversaryActivity
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.news.Notice
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivity
import com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.cart.FavoritesSyncUseCase
import app.account.ImagineryCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.LocationManager2 as CarrefourLocationManager
import logging.Logger2 as Logger
import news.NewsApi
import news.NoticeCallback
import postlogin.PostLoginListener
import app.prefs2.PreferenceStore
import app.promotion.PromotionModel
import app.customer.CustomerRepository
import app.repository3.ImagineryRepository
import app.session.AppSession
import app.home.AcceptSelnoraUseCase
import usecase.GetClientUseCase
import app.home.GiveSelnoraUseCase
import app.home.LocalCacheHolder
import app.home.PromotionBottomSheetUseCase
import app.home.ResetPromotionBottomSheetUseCase
import app.home.ReturnSelnoraUseCase
import app.home.SetHomeNotificationUseCase
import app.barcode.AppUtils

/**
 * Implements both callback listeners so it can pass itself as the callback to the imaginery and
 * notice fetches.
 */
class HomePresenter(
    val customerRepository: CustomerRepository,
    private val imagineryRepository: ImagineryRepository,
    private val noticesCall: NewsApi,
    private val getProfileResponseUseCase: GetClientUseCase,
    private val setFromNotificationFuelUseCase: LocalCacheHolder,
    private val setFromHomeNotificationUseCase: SetHomeNotificationUseCase,
    private val setFromNotificationSelnoRaGivenUseCase: GiveSelnoraUseCase,
    private val setFromNotificationSelnoRaAcceptedUseCase: AcceptSelnoraUseCase,
    private val setFromNotificationSelnoRaReturnedUseCase: ReturnSelnoraUseCase,
    private val toDeepLinkActivityUseCase: ToDeepLinkActivityUseCase,
    private val getPromotionsUseCase: NewsBannerFetcher,
    private val busChannelRepository: OffersRepository,
    private val remoteConfig: RemoteConfig,
    private val updateFavoriteProductsUseCase: FavoritesSyncUseCase,
    private val invokeOncePromotionBottomSheetUseCase: PromotionBottomSheetUseCase,
    private val resetOncePromotionBottomSheetUseCase: ResetPromotionBottomSheetUseCase,
    private val carrefourLocationManager: CarrefourLocationManager,
    private val getCustomTooltipsUseCase: GetTooltipUseCase,
) : BasePresenter<PostLoginListener>(),
    ImagineryCallback.ImagineryListener,
    NoticeCallback.NoticeCallbackListener {

    /**
     * Notices from the latest successful fetch, walked in order by currentNoticeIndex.
     */
    private var notices: List<Notice> = emptyList()
    /**
     * Set just before each imaginery fetch and read in onImagineryLoaded, so a loaded response is
     * paired with the notice that requested it.
     */
    private lateinit var notice: Notice
    /**
     * Position of the notice being handled; once it reaches notices.size, the sequence ends.
     */
    private var currentNoticeIndex: Int = 0

    /**
     * The loaded client is not used here; success only switches the loading status off.
     */
    private fun onClientLoaded(client: CardSectionItem) {
        withView { onSfcStatus(false) }
    }

    /**
     * The failure is ignored apart from switching the loading status off, the same result as a
     * success.
     */
    private fun hideLoadingOnError(throwable: Throwable) {
        getView()?.onSfcStatus(false)
    }

    /**
     * Used by every path that finishes a notice, whether it has no id, loaded, or came back empty,
     * so the sequence keeps going.
     */
    private fun advanceNotice() {
        currentNoticeIndex++
        processCurrentNotice()
    }

    /**
     * Only the first banner is shown; an empty list falls through to custom tooltips instead.
     */
    private fun showPromotionBottomSheet(bannerList: List<Banner>) {
        val promotions = bannerList.firstOrNull()

        if (promotions != null) {
            val promotionModel = PromotionModel.fromBanner(promotions)

            launch {
                // A configured value of 0 becomes 4, so a missing or zero timer still gives a
                // visible duration; for example 0 sends 4 and 10 sends 10.
                val timeDisplay = remoteConfig.getLong(RemoteConfigKey.HOME_PROMOTIONS_TIMER.remoteName)
                busChannelRepository.observeOffers.send(
                    promotionModel.copy(
                        duration = if (timeDisplay == 0L) 4L else timeDisplay
                    )
                )
            }
        } else {
            // No promotion banners, try to show custom tooltips
            loadCustomTooltips()
        }
    }

    /**
     * Processes one notice, then waits for the imaginery callback, which calls advanceNotice and
     * re-enters here.
     */
    private fun processCurrentNotice() {
        if (currentNoticeIndex < notices.size) {
            val notice = notices[currentNoticeIndex]

            this.notice = notice

            // A notice without an Android id has nothing to fetch and is skipped at once.
            if (notice.noticeIdAndroid != null) {
                imagineryRepository.markDirty()
                imagineryRepository.fetch(
                    screen = notice.noticeIdAndroid!!,
                    view = "ALL",
                    resolution = "XL",
                    version = "6.0.0",
                    callback = this,
                )

            } else {
                // Recurses directly, so a run of notices without ids is skipped in a single call
                // chain.
                advanceNotice()
            }

        } else {
            // All notices handled: dismiss and continue with the promotions flow
            getView()?.onDismissed()
            // Reached when the index passes the end, including right away for an empty list.
            startNoticeFlow()

        }
    }

    /** The signed-in customer's name (the club's pass application gets it); null when there is none. */
    fun username(): String? = customerRepository.customer?.name

    /**
     * Inside launchWithView the receiver is the view: success goes to onDataReceived, and failure
     * reaches that captured view's showError.
     */
    fun loadCustomTooltips() {
        launchWithView { val view = this
            val params = GetTooltipUseCase.TooltipParams(
                "6.0.0",
                "HOME"
            )

            getCustomTooltipsUseCase.fetchTooltip(params)
                .onSuccess { screenData ->
                    getView()?.onDataReceived(screenData)
                }
                .onFailure {
                    view.showError(it)
                }
        }
    }

    /**
     * A reported failure does not move to the next notice; it ends the notice sequence and goes
     * straight to the promotions flow.
     */
    override fun onError(failureType: FailureType?) {
        getView()?.onDismissed()
        startNoticeFlow()
    }

    /**
     * A response counts only when it has at least one view. Outside a shop it is always shown;
     * inside one it is shown only when showOnShop is true, so null counts as false.
     */
    override fun onImagineryLoaded(imagineryResponse: ImagineryResponse?) {
        if (imagineryResponse != null && !imagineryResponse.views.isNullOrEmpty()) {
            // Check if user is in shop
            val isInShop = carrefourLocationManager.isMallLocated()
            if (!isInShop) {
                getView()?.onNoticeResponse(imagineryResponse, notice)
            } else if (notice.showOnShop == true) {
                getView()?.onNoticeResponse(imagineryResponse, notice)

            }
        }
        // Process next notice
        advanceNotice()
    }

    /**
     * Nothing is shown for this notice; the sequence simply moves on.
     */
    override fun onImagineryEmpty() {
        advanceNotice()
    }

    /**
     * These notification handlers each pass straight to their matching use case without touching
     * the view.
     */
    fun onNotificationSelnoRaAccepted() {
        setFromNotificationSelnoRaAcceptedUseCase.acceptSelnora()
    }

    fun onNotificationSelnoRaGiven(idSubcheque: String) {
        setFromNotificationSelnoRaGivenUseCase.giveSelnora(idSubcheque)
    }

    fun onNotificationSelnoRaReturned() {
        setFromNotificationSelnoRaReturnedUseCase.returnSelnora()
    }

    fun onHomeNotification(mkType: Int) {
        setFromHomeNotificationUseCase.setHomeNotification(mkType)
    }

    /**
     * Matches on simple class name against a fixed set of activities: "WalletActivity" returns
     * WalletActivity's class, and any name outside the set returns null.
     */
    fun getActivityClassForName(classSimpleName: String): Class<*>? {
        if (classSimpleName == CouponListActivity::class.java.simpleName) return CouponListActivity::class.java
        if (classSimpleName == WalletActivity::class.java.simpleName) return WalletActivity::class.java
        if (classSimpleName == MyAccountDataActivity::class.java.simpleName) return MyAccountDataActivity::class.java
        if (classSimpleName == MyPreferencesActivity::class.java.simpleName) return MyPreferencesActivity::class.java
        if (classSimpleName == CatalogsActivity::class.java.simpleName) return CatalogsActivity::class.java
        if (classSimpleName == AnniversaryActivity::class.java.simpleName) return AnniversaryActivity::class.java
        if (classSimpleName == ClubDetailActivity::class.java.simpleName) return ClubDetailActivity::class.java
        if (classSimpleName == CarrefourPayActivity::class.java.simpleName) return CarrefourPayActivity::class.java
        return  null
    }

    /** Whether subscriptions are offered on the home (the club dashboard shows its card only then). */
    fun isSubscriptionsEnabled(): Boolean = remoteConfig.getBoolean(RemoteConfigKey.SUBSCRIPTIONS_HOME.remoteName)

    /**
     * Returns an empty string, not null, when no account id is known.
     */
    fun getCustomerId(): String {
        return customerRepository.accountId ?: ""
    }

    /**
     * Notices are fetched only when they are enabled, the customer is not logged in and the
     * session is logged out. If notices are disabled in that same logged-out state, nothing
     * happens at all. A logged-in customer, or a session that is not logged out, skips notices and
     * goes straight to startNoticeFlow.
     */
    fun loadNoticesIfNeeded() {
        if (PreferenceStore.instance.isNoticesEnabled() && !customerRepository.isLoggedIn && AppSession.getInstance().isLoggedOutSession) {
            // The first-launch flag is cleared before the fetch, even when no account id exists
            // and no fetch is made.
            AppSession.getInstance().setFirstLaunch(false)

            // Fetch notices
            customerRepository.accountId?.let {
                noticesCall.fetchNews(
                    clientId = it,
                    deviceId = AppUtils.getDeviceId(),
                    gamification = false,
                    callback = object : NoticeCallback(this) {
                        // A successful call with no body is turned into an OTHER_ERROR failure, so
                        // onNoticesLoaded never receives null.
                        override fun handleSuccess(responseData: Array<Notice>?) {
                            if (responseData != null) {
                                super.handleSuccess(responseData)
                            } else {
                                super.handleFailure(FailureType.OTHER_ERROR)
                            }
                        }
                    })
            }
        } else if (customerRepository.isLoggedIn || !AppSession.getInstance().isLoggedOutSession) {
            startNoticeFlow()
        }
    }

    /**
     * The banner fetch runs inside the once-gate use case; resetPromotionBottomSheet calls the
     * matching reset use case.
     */
    fun startNoticeFlow() {
        invokeOncePromotionBottomSheetUseCase.showPromotionBottomSheetOnce {
            launchWithView { val view = this
                getPromotionsUseCase.fetchBanners(NewsBannerFetcher.NewsCategory.PROMOTION)
                    .onSuccess { banners ->
                        showPromotionBottomSheet(banners)
                    }.onFailure {
                        // On failure the error is shown and tooltips are still tried, so the home
                        // screen keeps a fallback.
                        view.showError(it)
                        // On error, try to show custom tooltips
                        loadCustomTooltips()
                    }
            }
        }
    }

    /**
     * Unlike loadNoticesIfNeeded, it checks no session state and leaves the first-launch flag
     * alone. searchPreferences is sent as the gamification flag, and there is no fallback when the
     * conditions fail.
     */
    fun fetchNotices(searchPreferences: Boolean) {
        if (PreferenceStore.instance.isNoticesEnabled() && !customerRepository.isLoggedIn) {
            customerRepository.accountId?.let { accountId ->
                noticesCall.fetchNews(
                    clientId = accountId,
                    deviceId = AppUtils.getDeviceId(),
                    gamification = searchPreferences,
                    callback = object : NoticeCallback(this) {
                        override fun handleSuccess(responseData: Array<Notice>?) {
                            if (responseData != null) {
                                super.handleSuccess(responseData)
                            } else {
                                super.handleFailure(FailureType.OTHER_ERROR)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Replaces the list and starts the walk from whatever currentNoticeIndex holds.
     */
    override fun onNoticesLoaded(newsList: Array<Notice>) {
        notices = newsList.toList()
        processCurrentNotice()
    }

    /**
     * Only stores the model through the use case; nothing is opened here.
     */
    fun openDeepLink(model: ToDeepLinkActivityUseCase.Companion.Model) {
        toDeepLinkActivityUseCase.saveModel(model)
    }

    /**
     * Loads the client profile data.
     */
    fun loadClient() {
        // Either outcome ends with the loading status switched off.
        launchWithView {
            getProfileResponseUseCase.getClient()
                .onSuccess {
                    onClientLoaded(it)
                }
                .onFailure {
                    hideLoadingOnError(it)
                }
        }
    }

    /**
     * Synchronizes favorite products.
     */
    fun updateFavoriteProducts() {
        // Runs on the IO dispatcher; failures are only logged and are never shown to the view.
        launch(Dispatchers.IO) {
            updateFavoriteProductsUseCase.syncFavorites()
                .onFailure { error ->
                    Logger.instance.error("MainPresenter", "Error updating favorite products: ${error.message}", error)
                }
        }
    }

    /**
     * Checks if subscriptions section should be shown to user
     *
     * @return true if user should see subscriptions section, false otherwise
     */
    fun shouldShowSubscriptions(): Boolean {
        // Check if customer data exists and showSubscriptions is enabled
        return customerRepository.customer?.showSubscriptions ?: false
    }

    /**
     * Calls the reset use case paired with the once-gate used by startNoticeFlow.
     */
    fun resetPromotionBottomSheet() {
        resetOncePromotionBottomSheetUseCase.reset()
    }

    /**
     * Both showFailure and showMessage pass straight to the view and do nothing when no view is
     * attached.
     */
    override fun showFailure(failureType: FailureType) {
        getView()?.showFailure(failureType)
    }

    override fun showMessage(message: String) {
        getView()?.showMessage(message)
    }
}
