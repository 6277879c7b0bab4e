/*
 * Builds the state of the store home screen. It merges the shown mall from zensaTecRepository,
 * location callbacks, remote config and several repository callbacks into one HomeStoreUiState,
 * and it delivers navigation as an effect held in that state. handleIntent is the only entry for
 * UI events. initialize starts the flow collectors and the first loads, and a ten-second job marks
 * location ready if no location callback arrives first. A mall change starts two request chains:
 * catalogs, keyed by mallRequestCounter, and alsavik with coupons, keyed by requestCounter. Each
 * chain has its own timeout, and results from a superseded request are dropped. The coupon layer
 * and the second layer are recomputed from the scan flags, screen visibility and the evaluated
 * coupon after each change to any of them.
 */
package app.catalog2

import androidx.lifecycle.viewModelScope
import analytics2.MallAnalytics
import app.account.ClientCallback.ClientListener
import app.account.AlsavikCallback.AlsavikListener
import app.barcode.MallCodes
import app.barcode.ShopPinType
import app.catalog.CatalogModel
import app.catalog.actions.CatalogAction
import app.catalog.actions.HomeEvent
import app.catalog.actions.HomeStoreUiState
import app.cheque2.RewardStatus
import app.home.HyperProfileLoader
import app.home2.FuelStationButtonText
import app.home2.HomeShortcutMapper
import app.home2.HomeStoreShortcutConfiguration
import app.home5.HomeStoreContentState
import app.home5.HomeStoreLocationUiModel
import app.home5.LoadState
import app.home5.PromotionProduct
import app.mall2.MallListener
import app.network3.PromotionsBannerCallback.PromotionsBannerListener
import app.network3.PromotionsPairCallback.PromotionsPairListener
import app.network3.PromotionsCarouselCallback.PromotionsCarouselListener
import app.prefs2.SelnoRaAcceptancePreferences
import app.prefs2.PreferenceStore
import app.promotion.PromotionModel
import app.promotion2.PromotionCouponLayerConfiguration
import app.promotion2.PromotionCouponLayerUiModel
import app.repository3.CouponRegistrationListener
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository
import app.repository3.MyAccountManager
import app.repository3.PromotionsRepository
import app.update.FetchConfigWithFallbackUseCase
import app.viewmodel.StateViewModel
import chequeahorro.ChequeAhorroStateResolver
import customization.HyperCustomizationProductDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import location.callbacks.CatalogListener
import app.location.LocationManager2 as LocationManager
import zensatec.ZensaTecRepository
import zensatec.ZensaTecRepository.ZensaTec
import zensatec.TripleCardsShopRepository
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import session2.SessionTokenResolver
import session5.SessionActiveUseCase
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.Promotion
import com.vellarix.crfmobile.model.PromotionsResponse
import com.vellarix.crfmobile.model.StorePromoModel
import com.vellarix.crfmobile.model.StorePromosModel
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.club.BannerItem
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.toMoreServicesBannerItem

/**
 * Implements CatalogListener so LocationManager can report location outcomes. It is attached in
 * initialize, restarted or detached as presentation changes, and detached in onCleared.
 */
class CatalogViewModel(
    private val zensaTecRepository: ZensaTecRepository,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val locationManager: LocationManager,
    private val alsavikRepository: AlsavikRepository,
    private val customerRepository: CustomerRepository,
    private val myAccountManager: MyAccountManager,
    private val getAppConfigUseCase: FetchConfigWithFallbackUseCase,
    private val shouldShowClubIAUseCase: SessionTokenResolver,
    private val getHyperCustomizationProductsUseCase: HyperProfileLoader,
    private val chekUserHasPassCardUseCase: SessionActiveUseCase,
    private val promoRepository: PromotionsRepository,
    private val remoteConfig: RemoteConfig,
    private val tripleCardsShopRepository: TripleCardsShopRepository,
    private val selnoRaAcceptancePreferences: SelnoRaAcceptancePreferences,
    private val chequeAhorroStateResolver: ChequeAhorroStateResolver,
    private val mapper: HomeShortcutMapper,
) : StateViewModel<HomeEvent, HomeStoreUiState>(HomeStoreUiState()), CatalogListener {

    /**
     * Holds the URL built by MallAnalytics. It stays null until the favourite-shop lookup has
     * answered and location is ready; see onZensaTecChanged.
     */
    private val mutableUiState = MutableStateFlow<String?>(null)

    /**
     * Read-only view for observers; the value changes only through onZensaTecChanged.
     */
    fun storeUpdates(): StateFlow<String?> = mutableUiState.asStateFlow()

    /**
     * Ten-second fallback started by initialize. Each location callback, and loadDefaultsIfNoMall,
     * cancels it because they set locationReady themselves.
     */
    private var initialLoadJob: Job? = null

    /**
     * Comes from the isConnected value of WifiConnectionChanged and is fed into the shortcut
     * configuration; shortcuts are rebuilt only when this value flips.
     */
    private var clubIaEnabled = false
    /**
     * Result of the pass-card check, passed to toMoreServicesBannerItem and to
     * OpenMoreServicePromotion.
     */
    private var userHasPassCard = false
    /**
     * Id of the latest alsavik request. requestMallAlsavik and reloadAlsavik increment it, and
     * every alsavik callback or timeout compares its captured id against it.
     */
    private var requestCounter = 0
    /**
     * Id of the latest catalog request. switchMall and resetCatalogs increment it, and a
     * CatalogsLoaded event or timeout carrying an older id is ignored.
     */
    private var mallRequestCounter = 0
    /**
     * Raw catalogs of the current request, indexed by the trailing number of a CatalogClicked id.
     * The list is emptied whenever a catalog request starts, fails or is reset.
     */
    private var storeItems: List<CatalogModel> = emptyList()
    /**
     * Coupons from the latest successful alsavik mapping. CouponClicked indices point into this
     * list, and it also feeds the shortcuts.
     */
    private var coupons: List<Coupon> = emptyList()
    /**
     * Timeout of the current alsavik request; it is cancelled on success, on reset and before a
     * new request starts.
     */
    private var alsavikTimeoutJob: Job? = null
    /**
     * Timeout of the current catalog request; it is cancelled when items arrive, on reset and
     * before a new request.
     */
    private var mallTimeoutJob: Job? = null
    /**
     * Last reward status from chequeAhorroStateResolver. It is null until the first alsavik is
     * applied, and being non-null is required for the refresh on re-presentation.
     */
    private var chequeState: RewardStatus? = null
    /**
     * givenSelnora of the last applied alsavik; OpenSentSelnoRa needs it when the status is
     * Shipped.
     */
    private var selnoRa: GivenSelnora? = null
    private var products: List<HyperCustomizationProductDetail> = emptyList()
    /**
     * Deduplicated list behind moreServices. MoreServicePromotionClicked positions index into it,
     * so it keeps only promotions that map to a banner item, which keeps it aligned with the state
     * list.
     */
    private var moreServicesPromotions: List<Promotion> = emptyList()
    /**
     * Every promotion from fetchHighlightedCustom; refreshPromotionList narrows it to the selected
     * mall by atica.
     */
    private var allPromotions: List<Promotion> = emptyList()
    /**
     * Carousel half of fetchHighlighted; these promotions are listed before the mall ones.
     */
    private var staticPromotions: List<Promotion> = emptyList()
    /**
     * Promotion coupon picked from the first evaluated alsavik; clearCoupon sets it back to null.
     */
    private var selectedCoupon: Coupon? = null
    /**
     * Keys of coupons already submitted, so each coupon is registered at most once per view model.
     */
    private val shownCouponKeys = mutableSetOf<String>()
    /**
     * Makes loadCarouselPromotions run at most once.
     */
    private var promotionsRequested = false
    /**
     * Guard for fetchAlsavikAll; only onSelectedMallChanged resets it, and only for a different
     * mall.
     */
    private var alsavikRequested = false
    /**
     * True when no promotion coupon exists or the one shown was dismissed. Together with
     * hasEvaluatedPromotionCoupon it allows the second layer instead of the coupon layer.
     */
    private var couponMissing = false
    /**
     * Set by StartupPermissionsResolved and never cleared; the coupon layer cannot appear before
     * it is set.
     */
    private var scanReady = false
    /**
     * Set by LayerOneFlowResolved and never cleared; it is also required before any layer can
     * appear.
     */
    private var scanActive = false
    /**
     * Mirrors layer-one visibility; while true, recomputeCouponState blocks both layers.
     */
    private var scanPending = false
    /**
     * Last canPresent value. The edge checks in HomePresentationChanged compare against it before
     * it is overwritten.
     */
    private var isVisibleToUser = false
    /**
     * Stays false until the first presentation after start; from the second presentation on,
     * alsavik may be refetched.
     */
    private var mallLocationRequested = false
    /**
     * Candidate for the second layer; whether it is shown depends on recomputeCouponState.
     */
    private var pendingDialog: PromotionModel? = null

    /**
     * Set once by initialize; presentation handling does nothing with location before this.
     */
    private var started: Boolean = false
    /**
     * Set when the favourite-shop lookup answers, even with null; it is one of the two gates for
     * the URL and for loading defaults.
     */
    private var mallLoaded: Boolean = false
    /**
     * Set by the fallback job or by any location callback; it is the other gate.
     */
    private var locationReady: Boolean = false
    /**
     * Visibility from the latest promotion context, passed to the coupon visibility check.
     */
    private var promoBannerVisible = false
    /**
     * Visibility from the latest catalog context, passed to the same check.
     */
    private var storeBannerVisible = false
    /**
     * Featured promos for the selected mall. FeaturedPromotionClicked positions index into it, and
     * filterBannerItems has already removed promos without an image, so it lines up with
     * featuredPromotions.
     */
    private var storePromos: List<StorePromoModel> = emptyList()
    /**
     * Source list for carrefourAdvantages; click positions are looked up here.
     */
    private var carouselPromotions: List<Promotion> = emptyList()


    /**
     * Sends each UI event to a handler. The retry events reuse the mall currently held in state
     * and do nothing while that mall is null.
     */
    override fun handleIntent(intent: HomeEvent) {
        when (intent) {
            is HomeEvent.Initialize -> initialize()
            is HomeEvent.LocationPermissionGranted -> locationManager.refreshLocation()
            is HomeEvent.RetryCoupons -> state.selectedMall?.let(::requestMallAlsavik)
            is HomeEvent.RetryCatalogs -> state.catalogMall?.let(::switchMall)
            is HomeEvent.WifiConnectionChanged -> {
                // Shortcuts depend on this flag, so they are rebuilt only on a real change; two
                // true events in a row cause one rebuild.
                if (clubIaEnabled != intent.isConnected) {
                    clubIaEnabled = intent.isConnected
                    buildZensaTec()
                }
            }

            is HomeEvent.SavingsPresented -> {
                // Marks the savings card as shown only for a Gifted status; applyAlsavik reads
                // this back as the accepted flag on the next resolve.
                if (chequeState is RewardStatus.Gifted) {
                    selnoRaAcceptancePreferences.setShown(true)
                }
            }

            is HomeEvent.SavingsClicked -> handleSelnoRaAction()
            is HomeEvent.PromotionProductClicked -> selectProductItem(intent.id)
            is HomeEvent.MoreServicePromotionClicked -> selectMoreServicesPromo(intent.position)
            is HomeEvent.FeaturedPromotionClicked -> selectStorePromo(intent.position)
            is HomeEvent.CarrefourAdvantageClicked -> selectCarouselPromotion(intent.position)
            is HomeEvent.SeeAllPromotionsClicked -> if (products.isNotEmpty()) {
                // Opens the product list at position 0; with no products the click is ignored.
                emitEffect(CatalogAction.OpenPromotionProducts(products, 0))
            }

            is HomeEvent.CatalogsLoaded -> onItemsUpdated(intent)
            is HomeEvent.CatalogIndexEvent -> resetMallRequest(intent.index)
            is HomeEvent.CouponClicked -> selectCouponItem(intent.id)
            is HomeEvent.SeeAllCouponsClicked -> emitEffect(CatalogAction.OpenAllCoupons)
            is HomeEvent.StartupPermissionsResolved -> {
                // One of the four flags recomputeCouponState needs before any layer can show.
                scanReady = true
                recomputeCouponState()
            }

            is HomeEvent.LayerOneFlowResolved -> {
                scanActive = true
                recomputeCouponState()
            }

            is HomeEvent.LayerOneVisibilityChanged -> {
                // While layer one is visible, both layers are held back.
                scanPending = intent.visible
                // If layer one appears over a shown coupon layer, the coupon is dismissed for good
                // through clearCoupon, which sets couponMissing, instead of being hidden until
                // later.
                if (intent.visible && state.promotionCouponLayer != null) {
                    clearCoupon()
                } else {
                    recomputeCouponState()
                }
            }

            is HomeEvent.HomePresentationChanged -> {
                val newValue = intent.canPresent

                // Alsavik is refreshed only when the screen becomes visible again after the
                // first time, and only once a reward status exists.
                if (newValue && !isVisibleToUser && started) {
                    if (mallLocationRequested && chequeState != null) {
                        observeAlsavik()
                    }
                    mallLocationRequested = true
                }

                // Location updates follow presentation once initialize has run. A hidden-to-shown
                // edge restarts them with this callback, and a shown-to-hidden edge detaches it.
                if (newValue && !isVisibleToUser && started) {
                    locationManager.restartWithCallback(this)
                } else if (!newValue && isVisibleToUser && started) {
                    locationManager.detachCallback(this)
                }
                // Written only after both edge checks above, because they compare against the
                // previous value.
                isVisibleToUser = newValue
                // Hiding the screen drops a shown coupon layer; otherwise the layers are
                // recomputed with the new visibility.
                if (!newValue && state.promotionCouponLayer != null) {
                    clearCoupon()
                } else {
                    recomputeCouponState()
                }
            }

            is HomeEvent.PromotionCouponLayerPresented -> registerCoupon(intent.coupon)
            is HomeEvent.PromotionCouponLayerDismissed -> handleCouponsVisibility(intent.openCoupons)
            is HomeEvent.PromotionLayerTwoAvailable -> {
                // A new candidate replaces any earlier one and is shown only if the missing-coupon
                // conditions hold.
                pendingDialog = intent.promotion
                recomputeCouponState()
            }

            is HomeEvent.PromotionLayerTwoDismissed -> {
                pendingDialog = null
                // Clears both the candidate and the shown layer, so the next recompute cannot
                // bring it back.
                setState(state.copy(promotionLayerTwo = null))
            }

            is HomeEvent.PromotionCouponNavigationFinished -> {
                // Ending coupon navigation allows the second layer to be considered again.
                setState(state.copy(isPromotionCouponNavigationActive = false))
                recomputeCouponState()
            }

            is HomeEvent.CatalogClicked -> selectStoreItem(intent.id)
            is HomeEvent.SeeAllCatalogsClicked -> {
                // Without a catalog mall there is nothing to open, so the click is ignored.
                val currentMall = state.catalogMall ?: return
                emitEffect(CatalogAction.OpenAllCatalogs(currentMall))
            }

            is HomeEvent.CreateStoreListsClicked -> emitEffect(CatalogAction.OpenStoreLists)
            is HomeEvent.EffectConsumed -> setState(state.copy(effect = null))
        }
    }

    // <editor-fold desc="init" defaultstate="collapsed">
    private fun initialize() {
        // Runs once; later Initialize events return here.
        if (started) return
        started = true
        observeZensaTec()
        observeZensaTecUpdates()
        observeUserAccount()
        observeMallChanges()
        loadFuelStationClub()
        observeUserPass()
        observePromotionsCarousel()
        observeClubIA()
        loadFavouriteMall()
        loadPromotions()
        locationManager.attachCallback(this)

        // Fallback for when no location callback arrives. After 10000 ms it marks location ready
        // and runs the same steps as onNoLocation.
        initialLoadJob = viewModelScope.launch {
            delay(10000)
            locationReady = true
            onZensaTecChanged()
            updateMallVisibility()
            loadDefaultsIfNoMall()
        }
    }


    /**
     * Collects distinct shown malls. A non-null mall becomes the selected mall for banners,
     * promotions and coupons, and null clears that selection through reloadAlsavik. The handlers
     * are not suspend functions, so collectLatest does not interrupt them.
     */
    private fun observeZensaTec() {
        viewModelScope.launch {
            zensaTecRepository.state
                .map { it.mallShowed }
                .distinctUntilChanged()
                .collectLatest { mall ->
                    if (mall != null) onSelectedMallChanged(mall) else reloadAlsavik()
                }
        }
    }

    /**
     * A second collector on the same distinct shown mall drives the catalog chain: a mall starts a
     * catalog request, and null clears the catalogs.
     */
    private fun observeZensaTecUpdates() {
        viewModelScope.launch {
            zensaTecRepository.state
                .map { it.mallShowed }
                .distinctUntilChanged()
                .collectLatest { mall ->
                    if (mall != null) switchMall(mall) else resetCatalogs()
                }
        }
    }

    /**
     * Publishes the URL only when both gates hold. Each gate setter calls this, so whichever gate
     * opens second triggers the publish. The argument defaults to the repository's current value.
     */
    private fun onZensaTecChanged(data: ZensaTec = zensaTecRepository.state.value) {
        if (mallLoaded && locationReady) {
            mutableUiState.value = MallAnalytics.buildMallUrl(data)
        }
    }

    /**
     * Seeds the repository with a locally known favourite mall. The repository's own value is
     * tried first, then the stored client's preference; a throwing store read counts as no mall.
     */
    private fun loadFavouriteMall() {
        val favouriteMall = favouriteShopRepository.favouriteMall
            ?: runCatching { PreferenceStore.instance.getClient() }.getOrNull()?.preferences?.favouriteMall

        if (favouriteMall != null) {
            zensaTecRepository.setFavouriteMall(mall = favouriteMall, changeToggle = false)
        }
    }

    /**
     * Asks for the favourite shop. Its answer, even null, sets mallLoaded and is written to the
     * repository, and that unblocks the URL and the defaults.
     */
    private fun loadPromotions() {
        favouriteShopRepository.getFavouriteShop(
            object : MallListener {
                override fun onMallSelected(mall: Mall?) {
                    mallLoaded = true
                    zensaTecRepository.setFavouriteMall(mall = mall, changeToggle = false)
                    onZensaTecChanged()
                    loadDefaultsIfNoMall()
                }
            }
        )
    }

    // </editor-fold>


    private fun onSelectedMallChanged(mall: Mall) {
        // Compared before the copy below replaces selectedMall.
        val sameMall = state.selectedMall?.mallId == mall.mallId
        // showCoupons is computed with the selected-mall argument fixed to true because this same
        // copy sets the mall. The store location takes its inside flag from the repository and is
        // marked favourite when the mall ids match.
        setState(
            state.copy(
                content = state.content.copy(
                    showCoupons = CardType.isVisible(true, promoBannerVisible, storeBannerVisible, locationReady),
                    storeLocation = zensaTecRepository.state.value.let { HomeStoreLocationUiModel(mall.name, it.isIntoMall, mall.mallId == it.favouriteMall?.mallId) },
                ),
                selectedMall = mall,
            )
        )
        // Runs after selectedMall is set, so the shortcuts use the new mall.
        buildZensaTec()
        loadStorePromos(mall)
        refreshPromotionList()
        // Reselecting the same mall refreshes banners and promotions but keeps coupons and the
        // current alsavik request.
        if (!sameMall) {
            // A different mall re-enables the mall-less fetch, drops any chosen coupon and starts
            // a fresh alsavik request. Reselecting the same mall skips all three.
            alsavikRequested = false
            if (selectedCoupon != null) {
                clearCoupon()
            }
            requestMallAlsavik(mall)
        }
    }

    // <editor-fold desc="services" defaultstate="collapsed">
    private fun observeUserAccount() {
        // Builds a context on each repository emission. hasCustomerData is read at that moment, so
        // a change in customer data alone emits nothing. Contexts with the same mall id and flags
        // are skipped, and a failed product load gives an empty list.
        viewModelScope.launch {
            zensaTecRepository.state
                .map { CatalogModuleContext(it.mallShowed, hasCustomerData(), it.mallShowed != null) }
                .distinctUntilChanged { old, new ->
                    sameCatalogContext(old, new)
                }
                .collectLatest { context ->
                    storeBannerVisible = context.visible
                    // The store page's catalogues show with its store.
                    setState(state.copy(content = state.content.copy(isCatalogsModuleVisible = context.visible)))
                    updateMallVisibility()
                    val mall = context.mall
                    if (mall != null && context.shouldLoad) {
                        onProductsLoaded(getHyperCustomizationProductsUseCase.loadHyperCustomization(mall.mallId).getOrDefault(emptyList()))
                    } else {
                        onProductsLoaded(emptyList())
                    }
                }
        }
    }

    /**
     * Any exception while reading or mapping the remote text leaves the existing button in state;
     * only a mapped, non-null text is written.
     */
    private fun loadFuelStationClub() {
        val gasStationButton = runCatching {
            val homeText = remoteConfig.getObject(RemoteConfigKey.FUELSTATION_BUTTON_CLUB_TEXT.remoteName, FuelStationButtonText::class.java)
            mapper.mapText(homeText)
        }.getOrNull() ?: return

        setState(state.copy(content = state.content.copy(gasStationButton = gasStationButton)))
    }

    private fun observeUserPass() {
        viewModelScope.launch {
            // Any failure of the use case counts as no pass card, and the highlighted fetch starts
            // only after this result is known.
            val result = chekUserHasPassCardUseCase(Unit)
            userHasPassCard = result.isSuccess
            // Only the carousel half of the pair is used; the banner half is ignored.
            promoRepository.fetchHighlighted(
                object : PromotionsPairListener {
                    override fun onPromotionsPair(carousel: PromotionsResponse?, banner: PromotionsResponse?) {
                        staticPromotions = carousel?.getPromociones().orEmpty().filterNotNull()
                        refreshPromotionList()
                    }
                }
            )
        }
    }

    private fun observeClubIA() {
        // The access check answers through a callback, and its result is written to state from a
        // coroutine in viewModelScope.
        shouldShowClubIAUseCase.checkClubiaAccess { isEnabled ->
            viewModelScope.launch {
                setState(
                    state.copy(
                        showClubIA = isEnabled
                    )
                )
            }
        }

        viewModelScope.launch {
            // A failed config fetch leaves clubIAAvatarUrl unchanged. On success it takes the
            // config info's buttonText, which may be null.
            val result = getAppConfigUseCase.executeSuspend(Unit)
            result.fold(
                onSuccess = { config ->
                    setState(state.copy(clubIAAvatarUrl = config.clubIAConfig.info?.buttonText))
                }, onFailure = {}
            )
        }
    }


    /**
     * Each response replaces the advantages list, mapped with the pass-card flag as it stands when
     * the response arrives.
     */
    private fun observePromotionsCarousel() {
        promoRepository.fetchHighlightedMain(
            object : PromotionsBannerListener {
                override fun onPromotionsCarousel(carousel: PromotionsResponse?) {
                    carouselPromotions = carousel?.getPromociones().orEmpty().filterNotNull()
                    setState(state.copy(carrefourAdvantages = carouselPromotions.mapNotNull { promotion ->
                        promotion.toMoreServicesBannerItem(userHasPassCard)
                    }))
                }
            }
        )
    }

    private fun loadCarouselPromotions() {
        // observeMallChanges calls this on every visible context, but the fetch runs only the
        // first time.
        if (promotionsRequested) return
        promotionsRequested = true

        promoRepository.fetchHighlightedCustom(
            object : PromotionsCarouselListener {
                override fun onCarouselPromotions(carousel: PromotionsResponse?) {
                    allPromotions = carousel?.getPromociones().orEmpty().filterNotNull()
                    refreshPromotionList()
                }
            }
        )
    }

    // </editor-fold>

    private fun observeAlsavik() {
        // Refetches alsavik for the mall selected now, with an empty id when none is selected. The
        // result is applied only while the same id is still selected. Failures and messages are
        // ignored, so the current savings stay as they are, and coupons are not touched here.
        val mallId = state.selectedMall?.mallId.orEmpty()
        alsavikRepository.fetchAlsavik(
            mallId = mallId,
            listener = object : AlsavikListener {
                override fun showFailure(failureType: FailureType) = Unit
                override fun showMessage(message: String) = Unit

                override fun onAlsavikLoaded(alsavik: Alsavik) {
                    if (state.selectedMall?.mallId.orEmpty() == mallId) {
                        applyAlsavik(alsavik)
                    }
                }
            },
        )
    }

    private fun fetchAlsavikAll() {
        // Guarded so the mall-less fetch runs once until a mall change resets
        // alsavikRequested.
        if (alsavikRequested) return
        alsavikRequested = true
        // Captures the counter so that any mall request started in the meantime makes this result
        // stale.
        val currentRequest = requestCounter

        alsavikRepository.fetchAlsavik(
            mallId = "",
            listener = object : AlsavikListener {
                override fun onAlsavikLoaded(alsavik: Alsavik) {
                    // Applied only while no mall is selected and no alsavik request has started
                    // since this one.
                    if (state.selectedMall == null && currentRequest == requestCounter) {
                        applyAlsavik(alsavik)
                    }
                }

                override fun showMessage(message: String) = Unit
                override fun showFailure(failureType: FailureType) = Unit
            },
        )
    }

    /**
     * Recomputes only the coupon card visibility, using the current mall and banner flags.
     */
    private fun updateMallVisibility() {
        setState(
            state.copy(
                content = state.content.copy(
                    showCoupons = computeCouponsVisibility()
                )
            )
        )
    }

    // <editor-fold desc="mall" defaultstate="collapsed">
    private fun switchMall(mall: Mall) {
        // Takes a new id and clears the previous items. The LoadCatalogs effect carries the id,
        // and CatalogsLoaded must echo it back to be accepted.
        val mallRequest = ++mallRequestCounter
        storeItems = emptyList()
        mallTimeoutJob?.cancel()
        setState(
            state.copy(
                content = state.content.copy(catalogs = LoadState.Loading),
                catalogMall = mall,
                effect = CatalogAction.LoadCatalogs(mallRequest, mall, MallCodes.getMallCode(ShopPinType.getType(mall.mallType))),
            )
        )
        buildZensaTec()
        // If no result arrives within 10000 ms, resetMallRequest marks the catalogs as Error,
        // unless a newer request has started by then.
        mallTimeoutJob = startRequestTimeout(mallRequest, ::resetMallRequest)
    }

    private fun resetCatalogs() {
        // Raising the counter without starting a request makes any pending CatalogsLoaded or
        // timeout stale.
        mallRequestCounter++
        mallTimeoutJob?.cancel()
        storeItems = emptyList()
        // Drops a pending LoadCatalogs effect so the UI does not load catalogs for a cleared mall;
        // any other effect stays.
        setState(
            state.copy(
                content = state.content.copy(catalogs = LoadState.Empty, isCatalogsModuleVisible = false),
                catalogMall = null,
                effect = if (state.effect !is CatalogAction.LoadCatalogs) state.effect else null,
            )
        )
        buildZensaTec()
    }

    private fun selectCarouselPromotion(position: Int) {
        // Out-of-range positions are ignored.
        val promotion = carouselPromotions.getOrNull(position) ?: return
        emitEffect(CatalogAction.OpenMoreServicePromotion(promotion, position, userHasPassCard))
    }

    private fun selectStoreItem(id: String) {
        // Ids end in a colon and an index; for example, an id ending ':2' selects storeItems[2]. A
        // non-numeric tail, a missing catalog mall or an index out of range is ignored.
        val index = id.substringAfterLast(":").toIntOrNull() ?: return
        val mall = state.catalogMall ?: return
        val catalog = storeItems.getOrNull(index) ?: return
        emitEffect(CatalogAction.OpenCatalog(catalog, mall))
    }

    private fun resetMallRequest(requestId: Int) {
        // Shared by the timeout and by CatalogIndexEvent; only the latest request can be marked
        // failed.
        if (requestId != mallRequestCounter) return
        mallTimeoutJob?.cancel()
        storeItems = emptyList()
        setState(
            state.copy(
                content = state.content.copy(catalogs = LoadState.Error),
                effect = if (state.effect is CatalogAction.LoadCatalogs && (state.effect as CatalogAction.LoadCatalogs).requestId == requestId) {
                    null
                } else {
                    state.effect
                },
            )
        )
        buildZensaTec()
    }

    private fun onItemsUpdated(intent: HomeEvent.CatalogsLoaded) {
        // Accepted only for the latest request, and only while the catalog mall still matches the
        // repository's shown mall; an empty list shows as Empty through wrapItems.
        if (intent.requestId != mallRequestCounter || state.catalogMall?.mallId != zensaTecRepository.state.value.mallShowed?.mallId) return
        mallTimeoutJob?.cancel()
        storeItems = intent.catalogs
        setState(
            state.copy(
                content = state.content.copy(catalogs = wrapItems(mapper.mapCatalogs(intent.catalogs))),
                effect = if (state.effect is CatalogAction.LoadCatalogs && (state.effect as CatalogAction.LoadCatalogs).requestId == intent.requestId) {
                    null
                } else {
                    state.effect
                },
            )
        )
        buildZensaTec()
    }

    /**
     * Recomputes the store shortcuts from the selected mall, the inside-store and favourite flags,
     * the current coupons, the catalog load state, and remote flags read at call time. Every
     * change to those inputs calls this so the shortcuts stay current.
     */
    private fun buildZensaTec() {
        val updatedContent = with(state.content) {
            copy(storeShortcuts = mapper.buildShortcuts(state.selectedMall, storeLocation?.isInsideStore == true, coupons, catalogs, HomeStoreShortcutConfiguration(remoteConfig.isEnabled(RemoteConfigKey.STORELIST_ACTIVE.remoteName), remoteConfig.isEnabled(RemoteConfigKey.REQUEST_TURN.remoteName), remoteConfig.getList(RemoteConfigKey.REQUEST_TURN_INACTIVE_STORE.remoteName), remoteConfig.isEnabled(RemoteConfigKey.RENMEBEX_ACTIVO.remoteName), clubIaEnabled, storeLocation?.isFavourite == true)))
        }

        setState(state.copy(content = updatedContent))
    }

    /**
     * A missing or unreadable remote banner config gives no featured promotions. A null mkValue
     * becomes an empty string in both BannerItem fields.
     */
    private fun loadStorePromos(mall: Mall) {
        val model = runCatching {
            remoteConfig.getObject(RemoteConfigKey.BANNER_CARROUSEL.remoteName, StorePromosModel::class.java)
        }.getOrNull()
        storePromos = model?.promosFor(mall) ?: emptyList()
        setState(state.copy(featuredPromotions = storePromos.mapNotNull { storePromo ->
            storePromo.displayImageBanner?.let { image ->
                BannerItem(image, storePromo.mkValue ?: "", storePromo.mkValue ?: "")
            }
        }))
    }

    // Falls back to the generic home banners when the mall type has none
    private fun StorePromosModel.promosFor(mall: Mall): List<StorePromoModel> {
        // The canary check takes precedence over mall type; for example, a hypermarket whose
        // province contains "canarias" gets homeCanarias.
        val promos = if (isCanaryMall(mall)) {
            homeCanarias.orEmpty()
        } else {
            when (ShopPinType.getType(mall.mallType)) {
                ShopPinType.HYPERMARKET -> homeHyper.orEmpty()
                ShopPinType.SUPERMARKET_CARREFOUR_MARKET -> homeMarket.orEmpty()
                ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS -> homeExpress.orEmpty()
                ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS_CEPSA -> homeCepsa.orEmpty()
                ShopPinType.SUPERMARKET_CARREFOUR_BIO -> homeBio.orEmpty()
                else -> home.orEmpty()
            }
        }
        // Filtering removes items without an image or mkType. If nothing is left, the filtered
        // generic home list is used instead, and that list may also be empty.
        return filterBannerItems(promos).ifEmpty { filterBannerItems(home.orEmpty()) }
    }

    /**
     * Promotions with no atica apply to every mall, and the others only to the mall with an equal
     * atica. With no selected mall, only the atica-free promotions remain.
     */
    private fun refreshPromotionList() {
        val storePromotions = allPromotions.filter { promotion ->
            promotion.atica == null || promotion.atica == state.selectedMall?.atica
        }
        // Static promotions come first, so on a duplicate key (the three images plus the link) the
        // static entry wins. Promotions with no banner item are removed so that positions match
        // moreServices.
        moreServicesPromotions = (staticPromotions + storePromotions)
            .distinctBy { promotion ->
                listOf(promotion.imagen, promotion.imagenUsuarioSinPass, promotion.imagenUsuarioConPass, promotion.link).joinToString("|")
            }
            .filter { it.toMoreServicesBannerItem(userHasPassCard) != null }
        setState(state.copy(moreServices = moreServicesPromotions.mapNotNull { promotion ->
            promotion.toMoreServicesBannerItem(userHasPassCard)
        }))
    }

    // </editor-fold>

    // <editor-fold desc="actions" defaultstate="collapsed">
    private fun handleCouponsVisibility(openCoupons: Boolean) {
        // The navigation flag is set before clearCoupon, so its recompute keeps the second layer
        // hidden while the coupons screen opens.
        if (openCoupons) {
            setState(state.copy(isPromotionCouponNavigationActive = true))
        }
        clearCoupon()
        if (openCoupons) emitEffect(CatalogAction.OpenAllCoupons)
    }

    private fun selectCouponItem(id: String) {
        // Needs a numeric tail, a selected mall and an index inside coupons; otherwise the click
        // is ignored.
        val index = id.substringAfterLast(":").toIntOrNull() ?: return
        val mall = state.selectedMall ?: return
        if (index !in coupons.indices) return
        emitEffect(CatalogAction.OpenCoupon(mall, coupons, index))
    }

    private fun selectProductItem(id: String) {
        // Same id parsing as catalogs, checked against the products list.
        val index = id.substringAfterLast(":").toIntOrNull() ?: return
        if (index !in products.indices) return
        emitEffect(CatalogAction.OpenPromotionProducts(products, index))
    }

    private fun selectStorePromo(position: Int) {
        val storePromo = storePromos.getOrNull(position) ?: return
        emitEffect(CatalogAction.OpenFeaturedPromotion(storePromo, position))
    }

    private fun selectMoreServicesPromo(position: Int) {
        val promotion = moreServicesPromotions.getOrNull(position) ?: return
        emitEffect(CatalogAction.OpenMoreServicePromotion(promotion, position, userHasPassCard))
    }

    private fun onProductsLoaded(products: List<HyperCustomizationProductDetail>) {
        this.products = products
        // Item ids take the form "promotion:<productId>:<index>", so selectProductItem recovers
        // the position from the last segment; for example, "promotion:A1:3" opens products[3].
        setState(
            state.copy(
                content = state.content.copy(
                    promotionProducts = products.mapIndexed { index, product ->
                        PromotionProduct("promotion:" + product.productId.orEmpty() + ":" + index, product.displayName.orEmpty(), product.imageUrl.orEmpty())
                    }
                )
            )
        )
    }

    // </editor-fold>

    // <editor-fold desc="alsavik" defaultstate="collapsed">
    private fun requestMallAlsavik(mall: Mall) {
        // Every alsavik request gets a fresh id; callbacks, timeouts and failures compare
        // against requestCounter and do nothing once a newer request has started.
        val currentRequest = ++requestCounter
        // Coupons are cleared and shown as Loading, with no savings, while the request runs.
        coupons = emptyList()
        alsavikTimeoutJob?.cancel()
        setState(state.copy(content = state.content.copy(coupons = LoadState.Loading, savings = null)))
        buildZensaTec()
        // If no answer arrives within 10000 ms, onAlsavikFailed handles the request like a
        // failure.
        alsavikTimeoutJob = startRequestTimeout(currentRequest, ::onAlsavikFailed)
        loadCustomerAndFetch(mall, currentRequest)
    }

    // Runs onTimeout with the request id unless the job is cancelled first
    private fun startRequestTimeout(requestId: Int, onTimeout: (Int) -> Unit): Job {
        // Callers keep the Job and cancel it on success, so onTimeout runs only when no answer
        // arrives in time.
        return viewModelScope.launch {
            delay(10000)
            onTimeout(requestId)
        }
    }

    private fun fetchClient(): Client? {
        // Prefers the stored client, then the account manager's static copy; any exception gives
        // null.
        return runCatching {
            PreferenceStore.instance.getClient() ?: MyAccountManager.getClient()
        }.getOrNull()
    }

    private fun hasCustomerData(): Boolean {
        // Both the profile id and the fidelity card number must be non-blank, and null counts as
        // blank.
        return !customerRepository.profileId.orEmpty().isBlank() && !customerRepository.fidelityCardNumber.orEmpty().isBlank()
    }

    private fun loadCustomerAndFetch(mall: Mall, requestId: Int) {
        // Refreshes customer data from a locally known client first; if that is enough, alsavik is
        // fetched at once.
        val client = fetchClient()
        if (client != null) customerRepository.onClientChanged(client)
        if (hasCustomerData()) {
            fetchAlsavikForMall(mall, requestId)
            return
        }
        // Otherwise the client is fetched. Success and failure both go on to fetch alsavik, but
        // only if the mall and request are still current, because the answer may come late.
        myAccountManager.getClient(
            object : ClientListener {
                override fun onClient(client: Client?) {
                    if (client != null) {
                        customerRepository.onClientChanged(client)
                    }
                    viewModelScope.launch {
                        if (isSameMallSelected(mall) && requestId == requestCounter) {
                            fetchAlsavikForMall(mall, requestId)
                        }
                    }
                }

                override fun onFailure(type: FailureType?) {
                    viewModelScope.launch {
                        if (isSameMallSelected(mall) && requestId == requestCounter) {
                            fetchAlsavikForMall(mall, requestId)
                        }
                    }
                }
            },
        )
    }

    private fun fetchAlsavikForMall(mall: Mall, requestId: Int) {
        // Drops the fetch if a newer request started or the mall changed while the client loaded.
        if (!isCurrentRequest(mall, requestId)) return

        alsavikRepository.fetchAlsavik(
            mallId = mall.mallId,
            listener = object : AlsavikListener {
                override fun onAlsavikLoaded(alsavik: Alsavik) {
                    // A late answer for a superseded request or a different mall is ignored.
                    if (!isSameMallSelected(mall) || requestId != requestCounter) return
                    alsavikTimeoutJob?.cancel()

                    // Savings, the promotion coupon choice and the coupon list all come from one
                    // result. If the coupon mapping throws, the coupons show Error while the
                    // savings already applied stay.
                    applyAlsavik(alsavik)
                    handleCouponAlsavik(alsavik)
                    runCatching { mapper.buildCouponsState(alsavik, customerRepository.profileId.orEmpty()) }.onSuccess { couponState ->
                        coupons = couponState.coupons
                        setState(state.copy(content = state.content.copy(coupons = wrapItems(couponState.uiModels))))
                        buildZensaTec()
                    }.onFailure { resetAlsavikRequest(requestId) }
                }

                // A message and a failure both end the request the same way a timeout does.
                override fun showMessage(message: String) {
                    onAlsavikFailed(requestId)
                }

                override fun showFailure(failureType: FailureType) {
                    onAlsavikFailed(requestId)
                }
            },
        )
    }

    private fun onAlsavikFailed(requestId: Int) {
        // A stale id does nothing. If the promotion coupon was never evaluated, the failure counts
        // as an evaluation with no coupon, which allows the second layer.
        if (requestId != requestCounter) return
        if (!state.hasEvaluatedPromotionCoupon) {
            couponMissing = true
            setState(state.copy(hasEvaluatedPromotionCoupon = true))
            recomputeCouponState()
        }
        resetAlsavikRequest(requestId)
    }

    private fun resetAlsavikRequest(requestId: Int) {
        // Only the latest request can put the coupons into Error.
        if (requestId != requestCounter) return
        alsavikTimeoutJob?.cancel()
        coupons = emptyList()
        setState(state.copy(content = state.content.copy(coupons = LoadState.Error)))
        buildZensaTec()
    }

    private fun loadDefaultsIfNoMall() {
        // Runs only when no mall is selected, the favourite lookup has answered and location is
        // ready; each gate setter calls this.
        if (state.selectedMall != null || !mallLoaded || !locationReady) return

        // The fallback job is no longer needed once defaults load.
        initialLoadJob?.cancel()
        coupons = emptyList()
        storeItems = emptyList()
        val savings = state.content.savings
        // Replaces all of the content with defaults and keeps only the fuel button and the
        // savings; every other field takes the default of HomeStoreContentState.
        setState(
            state.copy(
                content = HomeStoreContentState(
                    gasStationButton = state.content.gasStationButton,
                    savings = savings,
                    showCoupons = false,
                    coupons = LoadState.Empty,
                    catalogs = LoadState.Empty
                )
            )
        )
        // Fetches the mall-less alsavik; the guard lets this happen once until a different mall is
        // selected.
        fetchAlsavikAll()
    }

    private fun reloadAlsavik() {
        // With no mall selected there is nothing to invalidate, so only the defaults path runs.
        if (state.selectedMall == null) {
            loadDefaultsIfNoMall()
            return
        }
        // Invalidates any in-flight mall alsavik so its result cannot repopulate coupons
        // after the mall is cleared.
        requestCounter++
        alsavikTimeoutJob?.cancel()
        coupons = emptyList()
        // Clears everything tied to the old mall: store promos, coupon layer, location, shortcuts,
        // featured banners and the selection itself.
        storePromos = emptyList()
        if (selectedCoupon != null) {
            clearCoupon()
        }
        setState(
            state.copy(
                content = state.content.copy(coupons = LoadState.Empty, storeLocation = null, storeShortcuts = emptyList(), showCoupons = false),
                featuredPromotions = emptyList(),
                selectedMall = null,
            )
        )
        // Re-filters after selectedMall becomes null, so only atica-free promotions stay in
        // moreServices.
        refreshPromotionList()
        loadDefaultsIfNoMall()
    }

    private fun applyAlsavik(alsavik: Alsavik) {
        // Set before resolving, so it is updated even if the resolver throws; in that case nothing
        // else here changes.
        selnoRa = alsavik.checkZum?.givenSelnora
        val accepted = selnoRaAcceptancePreferences.getShown()
        runCatching {
            val remoteEnabled = remoteConfig.isEnabled(RemoteConfigKey.SELNORA_ACTIVE.remoteName)
            chequeAhorroStateResolver.resolve(alsavik, remoteEnabled, accepted)
        }.onSuccess { chequeAhorroState ->
            chequeState = chequeAhorroState.rewardStatus
            // When asked, the acceptance flag is reset before the status is saved and shown.
            if (chequeAhorroState.resetAcceptance) selnoRaAcceptancePreferences.setShown(false)
            // Also stores the status in tripleCardsShopRepository.
            saveRewardStatus(chequeAhorroState.rewardStatus)
            val stateContent = state.content
            setState(state.copy(content = stateContent.copy(savings = mapper.buildHomeState(chequeAhorroState.rewardStatus))))
            // The resolver may request a fresh alsavik load after its state is applied.
            if (chequeAhorroState.refreshAlsavik) alsavikRepository.reload()
        }
    }

    private fun handleCouponAlsavik(alsavik: Alsavik) {
        // The promotion coupon is evaluated once; later alsavik results do not change the
        // chosen coupon.
        if (state.hasEvaluatedPromotionCoupon) return
        selectedCoupon = alsavik.findActiveCoupon()
        couponMissing = selectedCoupon == null
        // Marks the coupon as evaluated, so later alsavik results skip the selection above.
        setState(state.copy(hasEvaluatedPromotionCoupon = true))
        recomputeCouponState()
    }

    private fun computeCouponsVisibility(): Boolean {
        // The mall flag comes from state, unlike onSelectedMallChanged, which passes true while it
        // sets the mall.
        return CardType.isVisible(state.selectedMall != null, promoBannerVisible, storeBannerVisible, locationReady)
    }

    private fun observeMallChanges() {
        viewModelScope.launch {
            // The context uses effectiveMall for the mall but mallShowed for visibility. Contexts
            // with an equal mall id and equal visibility are skipped.
            zensaTecRepository.state
                .map { PromotionModuleContext(it.effectiveMall, it.mallShowed != null) }
                .distinctUntilChanged { old, new -> samePromotionContext(old, new) }
                .collectLatest { context ->
                    promoBannerVisible = context.visible
                    updateMallVisibility()
                    if (context.visible) {
                        loadCarouselPromotions()
                    }
                }
        }
    }

    private fun clearCoupon() {
        // Sets couponMissing so the removed layer is not rebuilt from a coupon, which leaves room
        // for the second layer.
        couponMissing = true
        selectedCoupon = null
        setState(state.copy(promotionCouponLayer = null))
        recomputeCouponState()
    }

    private fun recomputeCouponState() {
        // All four must hold: permissions resolved, layer-one flow resolved, layer one not
        // visible, and the screen presented.
        val canShowCoupon = scanReady && scanActive && !scanPending && isVisibleToUser
        val coupon = selectedCoupon
        val arkScreen = state
        val nextLayer = when {
            // A layer already shown is kept even if the conditions no longer hold; only
            // clearCoupon removes it.
            arkScreen.promotionCouponLayer != null -> arkScreen.promotionCouponLayer
            canShowCoupon && arkScreen.hasEvaluatedPromotionCoupon && !couponMissing && coupon != null -> PromotionCouponLayerUiModel(coupon = coupon, configuration = loadTemuBanner())

            else -> null
        }
        // The second layer shows only when the coupon has been evaluated and is missing, no coupon
        // layer is shown, no coupon navigation is active and all four flags hold. For example,
        // after a failed alsavik with every flag true, pendingDialog appears.
        val nextTwo = if (canShowCoupon && arkScreen.hasEvaluatedPromotionCoupon && couponMissing && nextLayer == null && !arkScreen.isPromotionCouponNavigationActive) pendingDialog else null
        setState(
            arkScreen.copy(
                promotionCouponLayer = nextLayer,
                promotionLayerTwo = nextTwo,
            )
        )
    }

    private fun registerCoupon(coupon: Coupon) {
        // A blank code is never submitted.
        val campaignCode = coupon.couponCode.orEmpty()
        // The key joins campaign id, campaign name and code with "|"; a repeated key is skipped
        // because add returns false.
        val key = listOf(coupon.promotionCouponArea?.campaignId.orEmpty(), coupon.promotionCouponArea?.campaignName.orEmpty(), campaignCode).joinToString("|")
        if (campaignCode.isNotBlank() && shownCouponKeys.add(key)) {
            alsavikRepository.submitCoupon(coupon, object : CouponRegistrationListener {})
        }
    }

    private fun Alsavik.findActiveCoupon(): Coupon? {
        // The coupons list is searched before multiCoupon, and the first coupon flagged as a
        // promotion coupon wins.
        return coupons.firstOrNull { it.promotionCouponArea?.promotionCoupon == true } ?: multiCoupon.firstOrNull { it.promotionCouponArea?.promotionCoupon == true }
    }

    private fun loadTemuBanner(): PromotionCouponLayerConfiguration {
        // Falls back to a default configuration when the remote object is missing or unreadable.
        return runCatching {
            remoteConfig.getObject(RemoteConfigKey.BANNER_TEMU.remoteName, PromotionCouponLayerConfiguration::class.java)
        }.getOrNull() ?: PromotionCouponLayerConfiguration()
    }

    // </editor-fold>

    // <editor-fold desc="selnoRa" defaultstate="collapsed">
    private fun handleSelnoRaAction() {
        // A null status or an unlisted status does nothing; Shipped also needs a selnoRa from the
        // last applied alsavik.
        when (chequeState) {
            is RewardStatus.Accumulated -> emitEffect(CatalogAction.OpenSavingsDetail(accumulated = true))

            RewardStatus.DiscoverClubPerks -> emitEffect(CatalogAction.OpenClubAdvantages)
            is RewardStatus.Gifted, is RewardStatus.Available -> emitEffect(CatalogAction.OpenSavingsDetail(accumulated = false))

            is RewardStatus.Shipped -> selnoRa?.let { emitEffect(CatalogAction.OpenSentSelnoRa(it)) }

            else -> Unit
        }
    }

    private fun saveRewardStatus(status: RewardStatus) {
        tripleCardsShopRepository.saveRewardStatus(status)
    }

    // </editor-fold>

    // <editor-fold desc="state" defaultstate="collapsed">
    private fun <T> wrapItems(items: List<T>): LoadState<T> = if (items.isEmpty()) LoadState.Empty else LoadState.Content(items)

    // </editor-fold>


    private fun filterBannerItems(items: List<StorePromoModel>): List<StorePromoModel> {
        // Keeps only promos that have a banner image and a non-blank mkType.
        return items.filter { it.displayImageBanner != null && !it.mkType.isNullOrBlank() }
    }

    private fun emitEffect(effect: CatalogAction) {
        // Effects are kept in state, so a second effect emitted before EffectConsumed replaces the
        // first.
        setState(state.copy(effect = effect))
    }

    private fun isCanaryMall(mall: Mall): Boolean {
        // Matches "canarias" anywhere in province or community, ignoring case.
        return mall.province.contains("canarias", ignoreCase = true) || mall.community.contains("canarias", ignoreCase = true)
    }

    private fun samePromotionContext(old: PromotionModuleContext, new: PromotionModuleContext): Boolean {
        // Compares malls by id only, so a new Mall object with the same id does not emit again.
        return old.mall?.mallId == new.mall?.mallId && old.visible == new.visible
    }

    private fun sameCatalogContext(old: CatalogModuleContext, new: CatalogModuleContext): Boolean {
        // Like samePromotionContext, but it also compares whether products should load.
        return old.mall?.mallId == new.mall?.mallId && old.shouldLoad == new.shouldLoad && old.visible == new.visible
    }

    private fun isCurrentRequest(mall: Mall, requestId: Int): Boolean = requestId == requestCounter && isSameMallSelected(mall)

    /**
     * Both the state's selected mall and the repository's shown mall must match, so a result is
     * dropped once the repository has moved on, even before the collector updates state.
     */
    private fun isSameMallSelected(mall: Mall): Boolean = state.selectedMall?.mallId == mall.mallId && zensaTecRepository.state.value.mallShowed?.mallId == mall.mallId

    /**
     * Takes the same steps as the fallback job and replaces it.
     */
    override fun onLocationCleared() {
        initialLoadJob?.cancel()
        locationReady = true
        onZensaTecChanged()
        updateMallVisibility()
        loadDefaultsIfNoMall()
    }

    /**
     * Unlike the other two callbacks, this one does not load defaults.
     */
    override fun onChangeLocationRequest(changeLocation: Any) {
        initialLoadJob?.cancel()
        locationReady = true
        onZensaTecChanged()
        updateMallVisibility()
    }

    override fun onNoLocation(noLocated: Any) {
        initialLoadJob?.cancel()
        locationReady = true
        onZensaTecChanged()
        updateMallVisibility()
        loadDefaultsIfNoMall()
    }

    override fun onCleared() {
        // Stops location callbacks before the scope is cleared.
        locationManager.detachCallback(this)
        super.onCleared()
    }

    /**
     * Equality of this class is not used; samePromotionContext compares the mall by id instead.
     */
    private data class PromotionModuleContext(
        val mall: Mall?,
        val visible: Boolean,
    )

    /**
     * Likewise compared through sameCatalogContext rather than data-class equality.
     */
    private data class CatalogModuleContext(
        val mall: Mall?,
        val shouldLoad: Boolean,
        val visible: Boolean,
    )

    private companion object
}
