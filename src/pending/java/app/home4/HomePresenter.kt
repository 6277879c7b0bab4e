/*
 * Works out which mall the home screen shows and drives the screen's content through the
 * PromotionsView returned by view(). The inputs are the favourite mall, the located mall and the
 * selection stored in Session.instance. Customer and location events enter through
 * updateCustomerView, onLocated and onNotLocated. These reach loadFavouriteZensaTec or
 * updateFavouriteZensaTec, which set zensaTec together with Session.instance.storeSelection and
 * pendingMall, and then updateViewState. updateViewState starts collectors on
 * zensaTecRepository.state that load mall offers and alsavik data. Repository results come back
 * through the listener overrides, which update the product or the cached fields before redrawing
 * the view. Cart calls send a CartRequest tagged "top-offers".
 */
package app.home4

import app.catalog.CatalogInputParams
import app.catalog.CatalogModel
import order.OrderCallback
import app.config.ClubIAPromo
import app.feedback.FeedbackView
import com.evverel.core.domain.usecase.home.ConsumeDeepLinkUseCase
import com.evverel.core.domain.usecase.home.ToDeepLinkActivityUseCase
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.Balance
import com.vellarix.crfmobile.model.Check
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.GenericAdvantageResponse
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.PromotionsResponse
import com.vellarix.crfmobile.model.RecycleNowData
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.initEmisorSelnora
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.mappers.PromotionsUiMapper
import com.vellarix.crfmobile.model.topbanner.TopBannerData
import app.account.CardSectionItem
import app.account.AlsavikCallback
import app.account.VoidResponseCallback3
import session2.SessionTokenResolver
import logging.Logger2
import app.coupon2.logMessage
import app.coupon2.roundToSellPack
import app.currency.Currency
import analytics2.AnalyticsTracker
import app.network3.GenericAdvantageCallback
import app.network3.PromotionsBannerCallback
import app.network3.PromotionsCallback
import app.network3.PromotionsCarouselCallback
import app.network3.PromotionsPairCallback
import app.home.HomeNotificationHandler
import app.home.HyperProfileLoader
import app.home.TorsaVikRepository
import app.home.NotificationRouter
import analytics3.MallInteraction
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lw.CatalogListener
import app.location.LocationManager2
import nw.LocationUtils
import app.prefs2.PreferenceStore
import promotions.PromotionsView
import pl.BasePresenter
import app.session.Session
import logging.Logger2 as DebugLogger
import app.ecommerce3.AddToCartCallback
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.CartResponseCallback
import session5.SessionActiveUseCase
import session5.SessionTokenProvider
import zensatec.ZensaTecRepository
import app.home.images.RecycleYaImages
import banner.BannerAction
import app.update.FetchConfigWithFallbackUseCase
import app.shopping.OrderDetailCallback
import app.convert.toAmount
import app.mall2.MallListener
import app.mall2.VoidResponseHandler
import app.repository3.CartRepository2
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository
import app.repository3.MyAccountManager
import app.repository3.OrdersRepository
import app.repository3.PromotionsRepository
import app.repository3.SecurityConfigRepository
import app.barcode.AppStrings
import app.barcode.Constants

/**
 * The presenter implements many listener interfaces and passes itself as `this` to the
 * repositories and the location manager, so their results come back through the overrides below.
 * customerRepository and zensaTecRepository are public, unlike the other dependencies.
 */
class HomePresenter(
    val customerRepository: CustomerRepository,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val alsavikRepository: AlsavikRepository,
    private val locationManager: LocationManager2,
    private val ordersRepository: OrdersRepository,
    private val promoRepository: PromotionsRepository,
    private val cartRepository: CartRepository2,
    private val remoteConfig: RemoteConfig,
    private val securityConfigRepository: SecurityConfigRepository,
    private val fuelNotificationConditionUseCase: NotificationRouter,
    private val homeNotificationConditionUseCase: HomeNotificationHandler,
    private val checkToDeepLinkActivityUseCase: ConsumeDeepLinkUseCase,
    private val getHyperCustomizationProductsUseCase: HyperProfileLoader,
    private val getDynamicPromotionBannerUseCase: TorsaVikRepository,
    private val getAppConfigUseCase: FetchConfigWithFallbackUseCase,
    private val getCacheSessionTokenUseCase: SessionTokenProvider,
    private val chekUserHasPassCardUseCase: SessionActiveUseCase,
    private val shouldShowClubIAUseCase: SessionTokenResolver,
    val zensaTecRepository: ZensaTecRepository
) : BasePresenter<PromotionsView>(), AlsavikCallback.AlsavikListener, MallListener, OrderDetailCallback.OrderDetailListener, OrderCallback.OrderDetailListener, CartResponseCallback.CartResponseListener, AddToCartProcessor.AddToCartCallback, AddToCartCallback.AddToCartListener, FeedbackView, PromotionsPairCallback.PromotionsPairListener, PromotionsCallback.PromotionsListener, GenericAdvantageCallback.GenericAdvantageListener, VoidResponseHandler.VoidListener, CatalogListener, CardSectionItem, VoidResponseCallback3.VoidResponseListener, PromotionsCarouselCallback.PromotionsCarouselListener, PromotionsBannerCallback.PromotionsBannerListener {
    // Set only by checkUserHasPassCard: true on success and false on failure. It stays false until
    // that call completes, and isCustomerSynced reads it.
    private var customerSynced = false
    // Filled from locationManager.getLocatedMall in loadFavouriteZensaTec and cleared in
    // onNotLocated. The resolution code compares it with favouriteMall and pendingMall, sometimes
    // by mallId and sometimes with ==.
    private var locatedMall: Mall? = null
    // Null means no favourite is known. loadFavouriteZensaTec then asks the repository, and the
    // answer arrives in onMallSelected. onFavouriteToggled clears it before changing the
    // favourite.
    var favouriteMall: Mall? = null
    // alsavik, check and balance are assigned only in onAlsavikLoaded. check and balance are
    // assigned only when the loaded alsavik carries them, so they can keep values from an earlier
    // load.
    lateinit var alsavik: Alsavik
    lateinit var check: Check
    lateinit var balance: Balance
    // Stops the accepted-selnora notice from being shown again by this presenter. onAlsavikLoaded
    // sets it after showing the notice, and markSelnoraNotified can set it from outside.
    private var selnoraNotified = false
    // carouselPromotions and bannerPromotions are cleared by loadPromotions and set by
    // onPromotionsPair. onCarouselPromotions appends to the carousel list. updatePromotionsView
    // sends both to the view together, and either may be null.
    private var carouselPromotions: PromotionsResponse? = null
    private var bannerPromotions: PromotionsResponse? = null
    private var loadingSections = false
    // Holds the promo part of the app config. It is null until refreshUserData succeeds.
    var homeConfig: ClubIAPromo? = null
    // Result of shouldShowClubIAUseCase.check. refreshLocatedView shows ClubIA only when it is
    // true.
    private var locationEnabled = false

    // Computed once, on first read, and kept for the presenter's lifetime. A null cached token
    // becomes an empty string. onRecycleNowUpdated uses it.
    val sessionToken: String by lazy {
        getCacheSessionTokenUseCase.sessionToken.orEmpty()
    }

    // The presenter's copy of the mall location state, with only a private setter. Several
    // branches also copy it into Session.instance.storeSelection, and syncZensaTecFromSession
    // copies it the other way. It keeps this default until one of the resolvers runs.
    var zensaTec: Constants.MallLocationState = Constants.MallLocationState.GEO_OUT_FAVOURITE_DIFFERENT_LOCATED
        private set
    // True at the start and false after initView2 runs. onNotLocated sets it back to true when
    // location permission is granted. updateCustomerView combines it with isLoggedOut to choose
    // between invalidating the favourite cache and going through initView2.
    private var initialLoad = true

    private fun isColorPeriodAvailable(): Boolean {
        // Both lateinit fields are checked before they are read, because the alsavik or check
        // may not have been loaded yet.
        return this::alsavik.isInitialized
                && this::check.isInitialized
                && alsavik.isColorPeriod
                && check.isAvailable
    }

    fun isFinancialBannerEnabled(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.FINANCIAL_BANNER.getRemoteName())
    }

    fun isPromotionsCarouselEnabled(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.CARRUSEL_PROMOCIONES.getRemoteName())
    }

    // Passes the use case one callback that shows favourite proximity and one that shows
    // located-mall proximity, then returns the use case's Boolean. When it is true, onLocated does
    // nothing further.
    private fun handleLocationAvailability(): Boolean {
        return fuelNotificationConditionUseCase.consumeNotificationTarget(
            { showFavouriteLocationStatus() },
            { showLocationDisabled() }
        )
    }

    // Returns true when the use case consumed a pending home notification; the count then reaches
    // the view through the callback. onLocated and onNotLocated stop when this is true.
    private fun checkNotificationCount(): Boolean {
        return homeNotificationConditionUseCase.consumeHomeNotification { count ->
            publishNotificationCount(count)
        }
    }

    // This and isInProgressPeriod read alsavik without the isInitialized check. They are called
    // only inside onAlsavikLoaded, after alsavik has been assigned.
    private fun isGrayPeriod3(): Boolean {
        return alsavik.isGrayPeriod
    }

    private fun isInProgressPeriod(): Boolean {
        return alsavik.isInProgress
    }

    // Uses the same flag pair that onLocated builds from isIntoMall and isIntoFavouriteMall. Here
    // only the second flag is true; showLocationDisabled sets only the first.
    private fun showFavouriteLocationStatus() {
        view()?.showMallProximity(false, true)
    }

    private fun showLocationDisabled() {
        view()?.showMallProximity(true, false)
    }

    private fun publishNotificationCount(count: Int) {
        view()?.showHomeNotification(count)
    }

    // Mutates the given response in place and returns the same object; null input returns null. An
    // entry is kept when its atica is null, when the entry itself is null, or when its atica
    // matches the pending mall's. Example: with pending atica "A", entries with atica null, "A"
    // and "B" leave the first two.
    private fun filterCarouselByMall(carousel: PromotionsResponse?): PromotionsResponse? {
        if (carousel != null) {
            val promotions = carousel.destacadoshome
            val filteredPromotions = promotions?.filter { promotion ->
                promotion?.atica == null || promotion?.atica == Session.instance.pendingMall?.atica
            }
            carousel.destacadoshome = filteredPromotions
        }
        return carousel
    }

    /**
     * Shows the mall selector for the shown, selected or nearest mall while the user is not
     * inside a mall; hides it otherwise.
     */
    private fun observeZensaTec() = launchWithView {
        zensaTecRepository.state.collectLatest { zensaTec ->
            val mall = zensaTec.mallShowed ?: zensaTec.rightIconRes ?: zensaTec.nearestMall
            if (mall != null && !zensaTec.isIntoMall) view()?.showMallSelector(mall)
            else view()?.hideMallSelector()
        }
    }

    // For each state, passes the shown mall's id to alsavikRepository.updateMall, or an empty
    // string when no mall is shown. The repository answers through onAlsavikLoaded. collectLatest
    // cancels an unfinished block when a new state arrives.
    private fun observeAlsavikMall() {
        launchWithView {
            zensaTecRepository.state.collectLatest { zensaTec ->
                val mallId = zensaTec.mallShowed?.mallId
                alsavikRepository.updateMall(
                    mallId.orEmpty(),
                    this@HomePresenter
                )
            }
        }
    }

    private fun updatePromotionsView() {
        view()?.showPromotions(carouselPromotions, bannerPromotions)
    }

    // Only ever shows ClubIA and never hides it. It runs after the visibility check and again
    // after the app config loads, so either order of completion ends up showing it when enabled.
    private fun refreshLocatedView() {
        if (locationEnabled) view()?.showClubIA()
    }

    // Central mall resolution. It refreshes the located mall and the favourite, then either
    // fetches the favourite or branches on the stored selection. Every branch ends in
    // updateViewState, either directly or through updateFavouriteZensaTec, except the fetch, which
    // continues in onMallSelected.
    private fun loadFavouriteZensaTec() {
        logMessage("getMall()")
        view()?.showLoading()
        locatedMall = locationManager.getLocatedMall()
        logMessage("located Mall:${locatedMall?.name}")
        logMessage("Session.instance.state:${Session.instance.storeSelection}")

        // When the repository returns null, favouriteMall keeps its previous value instead of
        // being cleared.
        if (favouriteShopRepository.getFavouriteMall2() != null) {
            favouriteMall = favouriteShopRepository.getFavouriteMall2()
        }
        logMessage("Favourite Mall:${favouriteMall?.name}")
        logMessage("mallToShow Mall:${Session.instance.pendingMall?.name}")
        // The fetch is skipped when the stored selection is one of the two no-favourite states, so
        // those states do not wait for a favourite. The loading indicator stays until the callback
        // resolves the state.
        if (favouriteMall == null && Session.instance.storeSelection != Constants.MallLocationState.SELECTED_MALL_NO_FAVOURITE && Session.instance.storeSelection != Constants.MallLocationState.GEO_IN_NO_FAVOURITE_LOCATED) {
            // No favourite shop known yet, request it
            favouriteShopRepository.getFavouriteShop(this)
        } else {
            if(Session.instance.storeSelection != null){
                logMessage("isIntoMall:${locationManager.isIntoMall()}")
                when(Session.instance.storeSelection){
                    // Both selected-mall states keep the session's pending mall unchanged and only
                    // refresh the view.
                    Constants.MallLocationState.SELECTED_MALL_NO_FAVOURITE -> {
                        updateViewState()
                    }
                    Constants.MallLocationState.SELECTED_MALL -> {
                        updateViewState()
                    }
                    // Inside a mall: if the located mall is the favourite (by mallId), the state
                    // becomes GEO_IN_FAVOURITE_SAME_LOCATED with the favourite pending. Otherwise
                    // a pending mall that differs from the located one is replaced by the located
                    // mall. When the pending mall already is the located one, nothing changes.
                    Constants.MallLocationState.GEO_IN_LOCATED_FAV -> {
                        if(locationManager.isIntoMall()){
                            if(locatedMall?.mallId==favouriteMall?.mallId){
                                zensaTec = Constants.MallLocationState.GEO_IN_FAVOURITE_SAME_LOCATED
                                Session.instance.storeSelection = zensaTec
                                Session.instance.pendingMall = favouriteMall
                            }else if(Session.instance.pendingMall?.mallId!=locatedMall?.mallId){
                                zensaTec = Constants.MallLocationState.GEO_IN_LOCATED_FAV
                                Session.instance.storeSelection = zensaTec
                                Session.instance.pendingMall = locatedMall
                            }
                        }else{
                            if(locatedMall?.mallId==favouriteMall?.mallId){
                                zensaTec = Constants.MallLocationState.GEO_OUT_FAVOURITE_SAME_LOCATED
                                Session.instance.storeSelection = zensaTec
                                Session.instance.pendingMall = favouriteMall
                            }else{
                                if(Session.instance.pendingMall?.mallId==locatedMall?.mallId){
                                    zensaTec = Constants.MallLocationState.GEO_OUT_LOCATED_FAV
                                }else{
                                    Session.instance.pendingMall = locatedMall
                                    zensaTec = Constants.MallLocationState.GEO_OUT_LOCATED_FAV
                                }
                                Session.instance.storeSelection = zensaTec
                            }
                        }
                        updateViewState()
                    }
                    // The first matching test wins. Example: pending X, located Y and favourite Y,
                    // outside a mall. Pending differs from located, so Y becomes pending and the
                    // state stays GEO_OUT_LOCATED_FAV. Only on the next call, with pending equal
                    // to located, does the state become GEO_OUT_FAVOURITE_SAME_LOCATED.
                    Constants.MallLocationState.GEO_OUT_LOCATED_FAV -> {
                        // Entering any mall moves to GEO_IN_LOCATED_FAV, with the located mall
                        // made pending if it was not already.
                        if(locationManager.isIntoMall()){
                            if(Session.instance.pendingMall?.mallId==locatedMall?.mallId){
                                zensaTec = Constants.MallLocationState.GEO_IN_LOCATED_FAV
                                Session.instance.storeSelection = zensaTec
                            }else{
                                zensaTec = Constants.MallLocationState.GEO_IN_LOCATED_FAV
                                Session.instance.storeSelection = zensaTec
                                Session.instance.pendingMall = locatedMall
                            }
                        }else{
                            if(Session.instance.pendingMall?.mallId!=locatedMall?.mallId){
                                zensaTec = Constants.MallLocationState.GEO_OUT_LOCATED_FAV
                                Session.instance.pendingMall = locatedMall
                            }else if(locatedMall?.mallId==favouriteMall?.mallId){
                                zensaTec = Constants.MallLocationState.GEO_OUT_FAVOURITE_SAME_LOCATED
                                Session.instance.pendingMall = locatedMall
                            }else {
                                zensaTec = Constants.MallLocationState.GEO_OUT_LOCATED_FAV
                            }
                            Session.instance.storeSelection = zensaTec
                        }
                        updateViewState()
                    }
                    // The pending mall is cleared first so that updateFavouriteZensaTec picks the
                    // located mall again.
                    Constants.MallLocationState.GEO_IN_NO_FAVOURITE_LOCATED -> {
                        Session.instance.pendingMall = null
                        updateFavouriteZensaTec()
                    }
                    else ->  updateFavouriteZensaTec()
                }
            } else {
                updateFavouriteZensaTec()
            }

        }
    }

    // initialLoad is cleared before loading, so later updateCustomerView calls go through this
    // path instead of the logged-out invalidation.
    private fun initView2() {
        logMessage("initView()")
        initialLoad = false
        this.loadFavouriteZensaTec()
    }

    // The Boolean from consume is ignored by both callers. The callback opens the deep link when
    // the use case hands one over.
    private fun checkDeepLink(): Boolean{
        return checkToDeepLinkActivityUseCase.consume { response ->
            showDeepLink(response)
        }
    }

    private fun showDeepLink(response: ToDeepLinkActivityUseCase.Companion.Model) {
        view()?.openDeepLink(response)
    }

    // Shows the loading indicator before asking for a location. onLocated and onNotLocated both
    // call hideLocationLoading.
    fun requestLocation() {
        view()?.showLoading()
        locationManager.requestLocation(this)
    }

    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        view()?.updateProduct(product, quantity, false)
    }

    override fun onFailure(failureType: FailureType?) {}

    // A null response shows nothing. Otherwise it is mapped through a new PromotionsUiMapper
    // before display.
    override fun onGenericAdvantageLoaded(promotion: GenericAdvantageResponse?) {
        if (promotion != null) {
            view()?.showGenericAdvantage(PromotionsUiMapper().map(promotion))
        }
    }

    fun loadClubIAVisibility() {
        shouldShowClubIAUseCase.check { show ->
            locationEnabled = show
            refreshLocatedView()
        }
    }

    // The second argument to showCarousel is always null here.
    override fun onTopCarouselLoaded(carousel: PromotionsResponse?) {
        view()?.showCarousel(carousel, null)
    }

    // Used by the third branch of onAlsavikLoaded. It requires the color period, a balance, a
    // check, and that the check is spent.
    private fun isColorPeriodSpent(): Boolean {
        return alsavik.isColorPeriod && alsavik.existBalance()
                && alsavik.existCheck() && check.isSpent
    }

    // The promotions view is redrawn on either outcome. Only customerSynced records which outcome
    // occurred.
    fun checkUserHasPassCard() {
        launchWithView {
            chekUserHasPassCardUseCase(Unit)
                .onSuccess {
                    customerSynced = true
                    updatePromotionsView()
                }
                .onFailure {
                    customerSynced = false
                    updatePromotionsView()
                }
        }
    }

    // Chooses SELECTED_MALL when a favourite is known, otherwise SELECTED_MALL_NO_FAVOURITE.
    // Storing it in the session makes loadFavouriteZensaTec and updateFavouriteZensaTec keep the
    // selection rather than resolving it again.
    fun setSelectedZensaTec() {
        zensaTec = if (favouriteMall == null) {
            Constants.MallLocationState.SELECTED_MALL_NO_FAVOURITE
        } else Constants.MallLocationState.SELECTED_MALL
        Session.instance.storeSelection = zensaTec
        updateViewState()
    }

    // A null client or null preferences counts as disabled, because the comparison with true
    // treats a null Boolean as false.
    fun isPaperZeroEnabled(): Boolean {
        return PreferenceStore.client?.preferences?.paperZero == true
    }

    fun isRecycleNowEnabled(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.RECYCLE_NOW.getRemoteName())
    }

    fun getCouponCarouselTime(): Int {
        return remoteConfig.getString(RemoteConfigKey.COUPON_CARROUSEL_TIME.getRemoteName())
            .toInt()
    }

    // Acts only when isFavourite is false; true does nothing. It clears favouriteMall, logs the
    // interaction for the pending mall, and asks the repository to set the pending mall's id as
    // the favourite shop, passing this presenter as the callback.
    fun onFavouriteToggled(isFavourite: Boolean) {
        if (!isFavourite) {
            view()?.showLoading()
            favouriteMall = null
            AnalyticsTracker.sendScreenNameEvent(MallInteraction.INTERACTION_ADD_FAVORITE,Session.instance.pendingMall)
            favouriteShopRepository.setFavouriteShop(Session.instance.pendingMall?.mallId, this)
        }
    }

    override fun onSuccess3() {
        // Clearing the stored selection makes loadFavouriteZensaTec resolve from scratch after
        // the favourite changes. The repository is then given the new favourite, or the pending
        // mall when there is none.
        Session.instance.storeSelection = null
        loadFavouriteZensaTec()
        val mall = if (favouriteShopRepository.getFavouriteMall2() != null) favouriteShopRepository.getFavouriteMall2() else Session.instance.pendingMall
        zensaTecRepository.setSelectedMall(mall, true)
    }

    override fun showMessage(message: String) {}

    // Clears the cut-update, limit and pack-alert flags and marks the product as volume-exceeded
    // with the server message. It then redraws the product with its unchanged cart quantity.
    override fun onProductServerError(product: ProductItem, message: String) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        product.limitExceeded = false
        product.showPackAddedAlert = false
        product.volumeExceeded = true
        product.messageVolumeExceeded = message
        view()?.updateProduct(product, product.addedToCart, false)
    }

    // An empty site is sent as "food". When the cart already holds exactly one sell pack (default
    // 1), the product goes through addProductWithSource with the requested quantity. Otherwise
    // submitProduct sends addedToCart minus one pack. Example: sellPackUnit 6 and addedToCart 18
    // sends 12.
    fun addProductToCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        var typeCut = product.site
        typeCut = if (typeCut.isEmpty()) "food" else typeCut
        if (product.addedToCart == (product.sellPackUnit ?: 1)) {
            // En este caso estamos añadiendo por primera vez
            cartRepository.addProductWithSource(
                product,
                CartRequest(
                    product.skuId,
                    catalogRefId = product.ean13,
                    site = typeCut,
                    typeOfCut = typeOfCut,
                    quantity = quantity
                ),
                "top-offers",
                this
            )
        } else {
            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    catalogRefId = product.ean13,
                    site = typeCut,
                    typeOfCut = typeOfCut,
                    quantity =
                    (product.addedToCart - (product.sellPackUnit
                        ?: 1))
                ),
                "top-offers",
                this
            )

        }
    }

    // Each call launches new collectors on the mall state. Which mall is shown comes from the
    // repository state, not from zensaTec here.
    fun updateViewState(){
        observeZensaTec()
        observeAlsavikMall()
        view()?.onZensaTecUpdated()
        // loadMallOffers starts its own collector on the same state, so each call adds a third
        // one.
        loadMallOffers()
    }

    override fun onLastOrderLoaded(order: OrderDetail?) {
        logMessage("successGetOrderList-->Success")
        view()?.showLastOrder(order)
    }

    fun requestLocationUpdates() {
        locationManager.stopLocationUpdates()
    }

    // Only success is handled. On failure homeConfig keeps its old value and nothing is shown.
    fun refreshUserData() {
        launch {
            getAppConfigUseCase(Unit)
                .onSuccess {
                    homeConfig = it.clubIAConfig.promo
                    refreshLocatedView()
                }
        }
    }

    fun reloadCustomer() {
        updateCustomerView()
        loadAdditionalContent()
    }

    /**
     * Notify of promotions received.
     */
    override fun onPromotionsPair(carousel: PromotionsResponse?, banner: PromotionsResponse?) {
        // Copies the title (null becomes "") and the list into a new response rather than keeping
        // the caller's object. onCarouselPromotions later replaces that list with a new one. The
        // presenter registers with promoRepository only after this first pair is shown.
        carouselPromotions = PromotionsResponse().apply {
            this.title = carousel?.title ?: ""
        }
        carouselPromotions?.destacadoshome = carousel?.destacadoshome
        bannerPromotions = banner
        updatePromotionsView()
        promoRepository.subscribe(this)
    }

    // Incoming items are filtered by the pending mall's atica and appended after the current
    // carousel items. Example: current [a, b] and incoming [c (atica A), d (atica B)] with pending
    // atica A gives [a, b, c]. When carouselPromotions or its list is null, the incoming items are
    // dropped.
    override fun onCarouselPromotions(carousel: PromotionsResponse?) {
        val promotions = PromotionsResponse().apply {
            this.title = carousel?.title ?: ""
            this.destacadoshome = carousel?.destacadoshome
        }

        val filteredPromotions = filterCarouselByMall(promotions)
        val filteredMutablePromotions = filteredPromotions?.destacadoshome?.toMutableList()

        carouselPromotions?.let {
            val mCurrentMutablePromotions = it.destacadoshome?.toMutableList()
            if (filteredMutablePromotions != null) {
                mCurrentMutablePromotions?.addAll(filteredMutablePromotions)
                it.destacadoshome = mCurrentMutablePromotions?.toList()
            }
        }
        updatePromotionsView()
    }

    override fun onProductQuantityUpdated(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        product.processing = false
        view()?.updateProduct(product, quantity, false)
    }

    fun getClubCardImage(): String {
        return remoteConfig.getString(RemoteConfigKey.CLUB_CARD_IMAGE.getRemoteName())
    }

    override fun handleFailure(failureType: FailureType) {}

    // Flattens the products of every category in order. A null response, or one with no products,
    // shows nothing.
    override fun onOrderDetailLoaded(response: OrderDetail?) {
        val products = ArrayList<ProductItem>()

        response?.categories?.forEach { category ->
            category.products?.let {
                products.addAll(it)
            }
        }

        if (products.isNotEmpty()) {
            view()?.showOrderProducts(products)
        }
    }

    // The marketing id falls back to the account id, then to an empty string. On the first load of
    // a logged-out customer the favourite cache is invalidated and initialLoad stays true. Every
    // other case goes through initView2, which clears it.
    fun updateCustomerView() {
        logMessage("getCustomer updateview: $initialLoad")
        view()?.setCustomerIds(
            customerRepository.accountId.orEmpty(),
            customerRepository.customer?.marketingId ?: customerRepository.accountId ?: ""
        )
        if (customerRepository.isLoggedOut && this.initialLoad) {
            view()?.showLoading()
            favouriteShopRepository.invalidate()
            loadFavouriteZensaTec()
        } else {
            initView2()
        }
    }

    fun markSelnoraNotified(value: Boolean) {
        selnoraNotified = value
    }

    // A null catalog image is passed as an empty string.
    fun openCatalog(catalog: CatalogModel) {
        val params = CatalogInputParams(catalog.id, catalog.title, catalog.url, catalog.image ?: "")
        view()?.showCatalog(params)
    }

    // Clears processing and redraws the product with its unchanged addedToCart before reporting
    // the failure type.
    override fun onAddProductError(product: ProductItem, message: String?) {
        product.processing = false
        view()?.updateProduct(product, product.addedToCart, false)
        handleFailure(FailureType.FINDER_ERROR)
    }

    // Uses the quantity limit from the error, and returns with no change when the error carries
    // none. A limit that is a whole number of packs becomes the stock and is sent as the new
    // quantity. Otherwise the product is only flagged and its current quantity is resent. Example:
    // pack 6 and limit 12 sends 12; limit 10 resends addedToCart.
    override fun onMaxLimitExceeded(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String) {
        val quantity = maxLimitExceededError
            .params
            ?.item
            ?.quantity
            ?.toInt()
            ?: return

        if (quantity % (product.sellPackUnit ?: 1) == 0) {
            product.apply {
                unitsInStock = quantity
                limitExceeded = true
                valueLimitExceeded = quantity
            }

            addToCartWithType(
                product = product,
                quantity = quantity,
                typeOfCut = typeOfCut
            )
        } else {
            product.apply {
                limitExceeded = true
                valueLimitExceeded = quantity
            }

            addToCartWithType(
                product = product,
                quantity = product.addedToCart,
                typeOfCut = typeOfCut
            )
        }
    }

    // The banner is shown only when homeModel is present and has a non-empty imageBanner. Each
    // missing case, and any failure, is only logged.
    fun loadDynamicPromotionBanner() {
        launchWithView { view ->
            getDynamicPromotionBannerUseCase.getBanner()
                .onSuccess { response ->
                    val homeModel = response.homeModel
                    if (homeModel == null) {
                        Logger2.log("HomePresenter", "Error getting dynamic promotion banner: homeModel is null")
                    } else if (homeModel.imageBanner.isNullOrEmpty()) {
                        Logger2.log("HomePresenter", "Error getting dynamic promotion banner: imageBanner is null or empty")
                    } else {
                        view.showDynamicPromotionBanner(homeModel)
                    }
                }
                .onFailure { error ->
                    Logger2.logError("HomePresenter", "Error getting dynamic promotion banner", error)
                }
        }
    }

    // Unlike the add and update errors, this clears processing without redrawing the product.
    override fun onRemoveProductError(product: ProductItem, message: String?) {
        product.processing = false
        handleFailure(FailureType.FINDER_ERROR)
    }

    // The alsavik cache is cleared first. For states other than the four listed, the state becomes
    // GEO_IN_LOCATED_FAV or GEO_OUT_LOCATED_FAV depending on isIntoMall, and the located mall
    // becomes pending. For the four listed states both session values are cleared and the state is
    // worked out again. Both paths clear the repository's selected mall only after the view
    // update.
    fun clearMallSelection() {
        alsavikRepository.clear()
        val currentState = zensaTec
        if (currentState != Constants.MallLocationState.GEO_OUT_LOCATED_FAV
            && currentState != Constants.MallLocationState.GEO_IN_LOCATED_FAV
            && currentState != Constants.MallLocationState.SELECTED_MALL
            && currentState != Constants.MallLocationState.SELECTED_MALL_NO_FAVOURITE
        ) {
            zensaTec = if (locationManager.isIntoMall()) {
                Constants.MallLocationState.GEO_IN_LOCATED_FAV
            } else Constants.MallLocationState.GEO_OUT_LOCATED_FAV
            Session.instance.storeSelection = null
            Session.instance.pendingMall = locatedMall
            updateViewState()
            zensaTecRepository.clearSelectedMall()
            return
        }
        Session.instance.storeSelection = null
        Session.instance.pendingMall = null
        updateFavouriteZensaTec()
        zensaTecRepository.clearSelectedMall()
    }

    // Fetches the current favourite before deciding. A selected mall equal to it (by ==) becomes
    // pending and is resolved as the favourite; any other mall is treated as a plain selection.
    fun selectFavouriteMall(selectedMall: Mall) {
        view()?.showLoading()
        favouriteShopRepository.getFavouriteShop(object : MallListener {
            override fun onMallSelected(mall: Mall?) {
                logMessage("getFavouriteShopSuccess dentro: $mall")
                favouriteMall = mall
                if (selectedMall == favouriteMall) {
                    Session.instance.pendingMall = selectedMall
                    updateFavouriteZensaTec()
                } else {
                    setSelectedZensaTec()
                }
            }
        })
    }

    // Asks for a single location. updateFavouriteZensaTec calls it when a favourite exists but no
    // mall is located and permission is granted.
    fun requestFavouriteLocation() {
        locationManager.requestSingleLocation(this)
    }

    // An empty site is sent as "food". A quantity of 0 goes through addProductWithSource with
    // eanCode and no type of cut. Otherwise a pack-rounded quantity is computed, and
    // showPackAddedAlert is set when it differs from the request. Example: pack 6 and quantity 4
    // give 6, so the alert is set. The request carries quantity and a null typeOfCut.
    fun addToCartWithType(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String
    ) {
        product.typeOfCut = typeOfCut

        var typeCut =
            product.site
        typeCut = if (typeCut.isEmpty()) "food" else typeCut
        if (quantity == 0) {
            cartRepository.addProductWithSource(
                product,
                CartRequest(
                    product.skuId,
                    catalogRefId = product.eanCode,
                    site = typeCut,
                    quantity = quantity
                ),
                "top-offers",
                this
            )
        } else {
            product.typeOfCut = typeOfCut

            val newQuantity = if (quantity < (product.sellPackUnit ?: 1)) {
                product.sellPackUnit ?: 1
            } else {
                roundToSellPack(product, quantity)
            }
            if (quantity != newQuantity) product.showPackAddedAlert = true
            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    catalogRefId = product.ean13,
                    site = typeCut,
                    typeOfCut = null,
                    quantity = quantity
                ),
                "top-offers",
                this
            )


        }
    }

    // Only the carousel's promociones are used, with null entries removed; the banner argument is
    // ignored. An empty or missing list shows nothing.
    override fun onPromotionsLoaded(carousel: PromotionsResponse?, banner: PromotionsResponse?) {
        if (carousel != null) {
            val promotions = carousel.promociones?.filterNotNull()
            if (!promotions.isNullOrEmpty()) {
                view()?.showPromotionList(carousel.title, promotions)
            }
        }
    }

    // Requests generic advantages only when paperZero is enabled. The result arrives in
    // onGenericAdvantageLoaded.
    fun loadGenericAdvantages() {
        logMessage("getGenericAdvantagesPromotions: ${isPaperZeroEnabled()}")
        if (isPaperZeroEnabled()) {
            promoRepository.requestGenericAdvantages(this)
        }
    }

    // An unavailable product is marked unavailable and redrawn. A missing catalog reference id
    // only redraws the product. Every other failure shows a generic error and leaves the product
    // as it was.
    override fun onCartItemFailed(product: ProductItem, failureType: FailureType) {
        when (failureType) {
            FailureType.PRODUCT_NOT_AVAILABLE -> {
                product.available = false
                view()?.updateProduct(product, product.addedToCart, false)
            }

            FailureType.NOT_CATALOG_REF_ID_FOUND -> {
                view()?.updateProduct(product, product.addedToCart, false)
            }

            else -> {
                view()?.showFailure(FailureType.OTHER_ERROR)
            }
        }
    }

    // Stops after hiding the location loading when the location use case handled the event, or
    // after resetting onboarding when a notification was pending; neither case opens a deep link.
    // With notifications on and a nearby mall, mall proximity is shown. Otherwise the favourite
    // cache is invalidated and the customer reloaded.
    override fun onLocated(changeLocation: Any) {
        logMessage("located")
        view()?.hideLocationLoading()
        if (!handleLocationAvailability()) {
            if (checkNotificationCount()) {
                Session.instance.isOnboardingShown = false
                return
            }
            if (Session.instance.isNotificationsOn && (zensaTec == Constants.MallLocationState.GEO_IN_NO_FAVOURITE_LOCATED || locationManager.isIntoMall() || locationManager.isIntoFavouriteMall())) {
                Session.instance.isOnboardingShown = false
                if (locationManager.isIntoMall() && locationManager.isIntoFavouriteMall()) {
                    // Missing distances count as 0. When inside both malls, the nearer one wins
                    // and a tie goes to the located mall. Example: located 120 and favourite 80
                    // shows favourite proximity.
                    val distanceLocated = locationManager.getLocatedMall()?.distance ?: 0L
                    val distanceFavourite = locationManager.getFavouriteLocatedMall()?.distance ?: 0L

                    if (distanceLocated <= distanceFavourite) {
                        view()?.showMallProximity(true, false)
                    } else {
                        view()?.showMallProximity(false, true)
                    }
                } else {
                    view()?.showMallProximity(locationManager.isIntoMall(), locationManager.isIntoFavouriteMall())
                }
            } else {
                logMessage("changeLocation")
                Session.instance.isOnboardingShown = false
                favouriteShopRepository.invalidate()
                reloadCustomer()
            }
            checkDeepLink()
            view()?.onLocationResolved()
        }
    }

    // The favourite is read once, when the coroutine starts. The mall fallback puts the favourite
    // before the nearest mall, unlike observeZensaTec. A state with no mall is skipped. Failure
    // shows nothing, an empty result hides the section, and each new state cancels the previous
    // load.
    fun loadMallOffers() {
        loadingSections = true
        launchWithView {
            val favouriteMall = favouriteShopRepository.getFavouriteMall2()

            zensaTecRepository.state.collectLatest { zensaTec ->
                val mall = zensaTec.mallShowed ?: zensaTec.rightIconRes ?: favouriteMall ?: zensaTec.nearestMall ?: return@collectLatest

                loadingSections = false

                getHyperCustomizationProductsUseCase.loadHyperCustomization(mall.mallId)
                    .onSuccess { result ->
                        if(result.isNotEmpty()){
                            view()?.showHyperCustomizationProducts(result, mall.name)
                        }else{
                            view()?.hideHyperCustomizationProducts()
                        }
                    }
            }
        }
    }

    override fun onErrorMessage(message: String?) {}

    fun loadAdditionalContent() {

    }

    // A missing customer or a null showScreenReciclaYa counts as true and opens the screen with an
    // empty token. Only an explicit false passes sessionToken.
    override fun onRecycleNowUpdated() {
        if (customerRepository.customer?.showScreenReciclaYa ?: true) {
            view()?.openRecycleNow("")
        } else {
            view()?.openRecycleNow(sessionToken)
        }
    }

    override fun onUserFlowRequired() {
        view()?.showUserFlow()
    }

    // Clears both cached responses and unsubscribes before subscribing again to "CMS", so earlier
    // carousel items are not appended to the new ones.
    fun loadPromotions() {
        carouselPromotions = null
        bannerPromotions = null
        promoRepository.unsubscribe(this)
        promoRepository.subscribeTo("CMS", this)
        promoRepository.promotionsBanner(this)
    }

    fun getRecycleNowUrl(): String {
        return remoteConfig.getString(RemoteConfigKey.RECYCLE_NOW_URL.getRemoteName())
    }

    // Only a configuration with pinStatus BLOCKED shows the blocked pin screen. A null
    // configuration, or any other status, continues with the fast-payment action.
    override fun onSecurityConfigurationLoaded(securityConfiguration: SecurityConfiguration?) {
        if (securityConfiguration != null && securityConfiguration.pinStatus == SecurityConfiguration.State.BLOCKED) {
            view()?.showPinBlocked()
        } else {
            view()?.handleActionType(BannerAction.CTA_FAST_PAYMENT)
        }
    }

    fun getRecycleImages(): RecycleYaImages? {
        return remoteConfig.getObject(
            RemoteConfigKey.RECYCLE_IMAGES.getRemoteName(),
            RecycleYaImages::class.java
        )
    }

    // Anonymous users get the anonymous action without any request. Other users fetch the security
    // configuration, which arrives in onSecurityConfigurationLoaded.
    fun requestFastPayment() {
        if (MyAccountManager.isAnonymousUser()) {
            view()?.handleActionType(BannerAction.SHOW_ANONYMOUS_USERS)
        } else {
            securityConfigRepository.getSecurityConfiguration(this)
        }
    }

    // Does nothing more when a pending notification was consumed. Otherwise it drops the located
    // mall. With permission it resets initialLoad and reloads the customer, so the logged-out
    // invalidation can run again; without permission it goes straight to initView2. It then checks
    // for a deep link.
    override fun onNotLocated(noLocated: Any) {
        view()?.hideLocationLoading()
        if (!checkNotificationCount()) {
            logMessage("No located")
            locatedMall = null
            if (LocationUtils.hasLocationPermission()) {
                initialLoad = true
                reloadCustomer()
            } else {
                initView2()
            }

            checkDeepLink()
            view()?.onLocationResolved()
        }
    }

    fun isSubscriptionsHomeEnabled(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.SUBSCRIPTIONS_HOME.getRemoteName())
    }

    fun getTopBanner(): TopBannerData? {
        return remoteConfig.getObject(
            RemoteConfigKey.TOP_BANNER.getRemoteName(),
            TopBannerData::class.java
        )
    }

    fun saveRecycleNow(accept: Boolean) {
        customerRepository.recycleNow(
            RecycleNowData(
                accept,
                customerRepository.accountId
            ), this
        )
    }

    // Answer to the favourite fetch started in loadFavouriteZensaTec. A null mall leads to
    // resolution without a favourite.
    override fun onMallSelected(mall: Mall?) {
        logMessage("getFavouriteShopSuccess${mall?.name}")
        favouriteMall = mall
        updateFavouriteZensaTec()
    }

    // The alsavik is stored even when no view is active; amounts and notices need an active view.
    // The final showAlsavik block runs after that, whether or not a view is active.
    override fun onAlsavikLoaded(f: Alsavik) {
        val ichEnabled = remoteConfig.getBoolean(RemoteConfigKey.SELNORA_ACTIVE.getRemoteName())
        alsavik = f
        f.check?.let {
            check = it
        }
        // The balance is kept only when the alsavik has one.
        alsavik.balance?.let {
            balance = it
        }
        val activeView = view()
        if (activeView != null && activeView.isActive()) {
            try {
                // Amounts appear only outside the in-progress period and when the alsavik is not
                // gray or has no balance; otherwise the gray period is shown. The checks run in
                // order: check amount, then positive balance with no check, then positive balance
                // with a spent check. When none matches, the amount is hidden.
                if (!isInProgressPeriod() && (!isGrayPeriod3() || !f.existBalance())) {
                    if (isColorPeriodAvailable() && f.existCheck() && f.existBalance()) {
                        // Cents are divided by 100 before formatting. Example: 1250 becomes 12.5
                        // in euros.
                        view()?.showCheckAmount(
                            toAmount(
                                check.amountInCents / 100.0f,
                                Currency.EURO,
                                false
                            ).toString()
                        )
                    } else if (f.isColorPeriod && (!this::check.isInitialized || check.noExist()) && f.existBalance() && (f.balance?.balanceInCents ?: 0) > 0) {
                        view()?.showBalanceAmount(
                            toAmount(
                                balance.balanceInCents / 100.0f,
                                Currency.EURO,
                                false
                            ).toString()
                        )
                    } else if (isColorPeriodSpent() && f.existCheck() && f.existBalance() && (f.balance?.balanceInCents ?: 0) > 0) {
                        view()?.showBalanceAmount(
                            toAmount(
                                balance.balanceInCents / 100.0f,
                                Currency.EURO,
                                false
                            ).toString()
                        )
                    } else {
                        view()?.hideAlsavikAmount()
                        // A missing check or balance clears the cached alsavik, so the next
                        // mall update asks the repository again instead of reusing partial data.
                        if (!f.existCheck() || !f.existBalance()) {
                            alsavikRepository.clear()
                        }
                    }
                } else {
                    view()?.showGrayPeriod()
                }

                // initEmisorSelnora runs again below with the same arguments. The accepted notice
                // needs a loaded check whose sharedPartial is false.
                if (initEmisorSelnora(f, ichEnabled) == Alsavik.SelnoRaView.ACCEPTED && this::check.isInitialized && check.sharedPartial == false) {
                    PreferenceStore.let {
                        val idCheck = f.checkZum?.givenSelnora?.idCheck
                        // The notice is shown when the accepted check id differs from the stored
                        // one and this presenter has not been marked notified yet, and the id
                        // is stored so the same acceptance is recognised later. A missing id is
                        // stored as an empty string.
                        if (it.selnoraAccepted != idCheck && !selnoraNotified) {
                            it.selnoraAccepted = idCheck ?: ""
                            view()?.showSelnoraAccepted()
                            selnoraNotified = true
                        }
                    }
                }

                if (initEmisorSelnora(f, ichEnabled) == Alsavik.SelnoRaView.RECOVERFULL) {
                    view()?.showSelnoraRecoverFull()
                }
            } catch (e: Exception) {
                DebugLogger.log(e.message ?: "")
            }
        }
        // Reads the repository's current state once and shows the alsavik only when the favourite
        // is shown or rightIconRes is set.
        runBlocking {
            if (zensaTecRepository.state.value.isFavouriteShowed() || zensaTecRepository.state.value.rightIconRes != null) {
                view()?.showAlsavik(
                    f,
                    remoteConfig.getBoolean(RemoteConfigKey.SHOW_DATE_CUPONES.getRemoteName())
                )
            }
        }
    }

    fun showMainTitle() {
        view()?.showTitle(AppStrings.getString(R.string.main_title))
    }

    fun isCustomerSynced(): Boolean = customerSynced

    override fun onQuantityChanged(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        view()?.updateProduct(product, quantity, false)
    }

    // An empty site is sent as "food". When the product is already in the cart, the new total is
    // submitted. Example: 2 in cart plus 3 sends 5. A different cut type marks the product for a
    // cut update. Otherwise addProduct sends the quantity with the product's existing typeOfCut,
    // not the parameter.
    fun addToCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        var typeCut = product.site
        typeCut = if (typeCut.isEmpty()) "food" else typeCut
        val addedToCart = product.addedToCart
        if (addedToCart > 0) {
            if (!typeOfCut.contentEquals(product.typeOfCut)) {
                product.typeOfCutToUpdate = typeOfCut
                product.productStateUpdate = true
            }
            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    catalogRefId = product.ean13,
                    site = typeCut,
                    typeOfCut = typeOfCut,
                    quantity = addedToCart + quantity
                ),
                "top-offers",
                this
            )
            return
        }
        cartRepository.addProduct(
            product,
            CartRequest(
                product.skuId,
                catalogRefId = product.ean13,
                site = typeCut,
                typeOfCut = product.typeOfCut,
                quantity = quantity
            ),
            listener = this
        )
    }

    override fun onRequestFailed(failureType: FailureType?) {

    }

    override fun onUpdateProductError(product: ProductItem, message: String?) {
        product.processing = false
        view()?.updateProduct(product, product.addedToCart, false)
        handleFailure(FailureType.FINDER_ERROR)
    }

    // A null stored selection leaves zensaTec unchanged.
    fun syncZensaTecFromSession() {
        Session.instance.storeSelection?.let {
            zensaTec = it
        }
    }

    // Resolves the mall location state from the favourite and the located mall.
    private fun updateFavouriteZensaTec() {
        // SELECTED_MALL goes back to loadFavouriteZensaTec, whose SELECTED_MALL branch only calls
        // updateViewState, so the two calls do not loop.
        if (Session.instance.storeSelection != null && Session.instance.storeSelection == Constants.MallLocationState.SELECTED_MALL) {
            loadFavouriteZensaTec()
            return
        }
        // With a favourite, the pending mall defaults to the favourite. These comparisons use ==
        // on the mall objects, except the same-mall test, which uses mallId. Inside a mall, a
        // pending mall equal to the located one gives GEO_IN_LOCATED_FAV and anything else gives
        // GEO_IN_FAVOURITE_DIFFERENT_LOCATED. Outside, a pending mall equal to the located one
        // gives GEO_OUT_LOCATED_FAV.
        if (favouriteMall != null) {
            if (Session.instance.pendingMall == null) {
                Session.instance.pendingMall = favouriteMall
            }
            if (locatedMall != null && favouriteMall?.mallId == locatedMall?.mallId) {
                zensaTec = if (locationManager.isIntoMall()) {
                    Constants.MallLocationState.GEO_IN_FAVOURITE_SAME_LOCATED
                } else Constants.MallLocationState.GEO_OUT_FAVOURITE_SAME_LOCATED
            } else {
                zensaTec = when {
                    locatedMall == null -> Constants.MallLocationState.FAVOUIRTE_NO_LOCATED
                    locationManager.isIntoMall() -> {
                        if (Session.instance.pendingMall == locatedMall) {
                            Session.instance.pendingMall = locatedMall
                            Constants.MallLocationState.GEO_IN_LOCATED_FAV
                        } else {
                            Constants.MallLocationState.GEO_IN_FAVOURITE_DIFFERENT_LOCATED
                        }
                    }
                    Session.instance.pendingMall == locatedMall -> {
                        Session.instance.pendingMall = locatedMall
                        Constants.MallLocationState.GEO_OUT_LOCATED_FAV
                    }
                    else -> Constants.MallLocationState.GEO_OUT_FAVOURITE_DIFFERENT_LOCATED
                }
            }
        } else if (locatedMall != null) {
            if (Session.instance.pendingMall == null) {
                Session.instance.pendingMall = locatedMall
            }
            zensaTec = if (locationManager.isIntoMall()) {
                Constants.MallLocationState.GEO_IN_NO_FAVOURITE_LOCATED
            } else Constants.MallLocationState.GEO_OUT_NO_FAVOURITE_LOCATED
        } else {
            zensaTec = Constants.MallLocationState.NO_FAVOURITE_NO_LOCATED
        }
        // Requests a single location only for a favourite with no located mall, and only when
        // permission is granted. The view is updated now, before that location arrives.
        if (zensaTec == Constants.MallLocationState.FAVOUIRTE_NO_LOCATED && LocationUtils.hasLocationPermission()) {
            requestFavouriteLocation()
        }
        updateViewState()
    }

    companion object
}
