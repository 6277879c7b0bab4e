/*
 * Drives a store screen: choosing and remembering a mall, loading and favouriting a mall, coupon
 * and cheque reward state, store calendars, shopping lists, hyper-personalised products and a
 * promotion banner. Mall choice is shared through AppSession.instance: storeSelection holds a
 * location state that initialize restores, and pendingMall is the mall that products and schedules
 * are loaded for. Loading alsavik with this presenter as listener leads to onAlsavikLoaded, which
 * updates coupon count and cheque state and may request another refresh. selnoRaPending is written
 * only in onAlsavikLoaded and read by clearSelnoRaPending, so its value reflects the last
 * successful resolve.
 */
package app.dorrelor

import app.account.AlsavikCallback.AlsavikListener
import app.barcode.Constants.MallLocationState
import app.cheque2.RewardStatus
import app.chequeresolver.ChequeAhorroStateResolver
import app.coupon2.logMessage
import app.home.GetStoreSchedulesUseCase
import app.home.HyperProfileLoader
import app.home.TorsaVikRepository
import app.mall2.VoidResponseHandler.VoidListener
import app.prefs2.SelnoRaAcceptancePreferences
import app.repository3.AlsavikRepository
import app.repository3.ShoppingListRepository
import app.schedule2.ScheduleResponse
import app.schedule2.StoreScheduleDataResponse
import app.shopping.ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener
import app.session.AppSession
import analytics2.AnalyticsTracker
import analytics3.MallInteraction
import zensatec.ZensaTecRepository.ToggleZensaTec
import session2.SessionTokenResolver
import logging.Logger2
import app.remoteconfig2.RemoteConfigKey
import banner.BannerAction
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.club.components.MyCouponsComponent
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.Schedule
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.StoreScheduleData
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.topbanner.TopBannerData
import java.util.Calendar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The presenter is its own callback: it passes itself to repositories, and their results arrive in
 * the override methods further down.
 */
class StorePresenter(
    private val shouldShowClubIAUseCase: SessionTokenResolver,
    private val alsavikRepository: AlsavikRepository,
    private val listsRepository: ShoppingListRepository,
    private val getHyperCustomizationProductsUseCase: HyperProfileLoader,
    private val getDynamicPromotionBannerUseCase: TorsaVikRepository,
    private val schedulesUseCase: GetStoreSchedulesUseCase,
    private val selnoRaAcceptancePreferences: SelnoRaAcceptancePreferences,
    private val chequeAhorroStateResolver: ChequeAhorroStateResolver
) : BaseFuelPresenter(), AlsavikListener, VoidListener, ShoppingListAndOrdersListener {

    /**
     * Starts false and stays false until a resolve succeeds; after that it is true only while the
     * resolved status is RewardStatus.Gifted.
     */
    private var selnoRaPending = false

    fun refreshStoreState() {
        stateHolder.refreshScreenState()
    }

    fun observeClubIa() {
        shouldShowClubIAUseCase.checkClubiaAccess { updateClubIa(it) }
    }

    fun onChooseShopClicked() {
        val state = stateHolder.state.value

        // The map is hidden only when the left toggle is not loading and no right icon is set;
        // either condition alone keeps it visible.
        if(!state.toggleZensaTec.left.isLoading && state.rightIconRes==null){
            getShopView()?.hideMapView()
        }

        val geoLocationEnabled = state.isGeoLocationOn
        // Example: chosenLocation FAVOUIRTE_NO_LOCATED with geolocation off sends the user to shop
        // search, as does the FavouriteOnUserSelectedOff toggle whatever the location state.
        val shouldSearchShop =
            (chosenLocation == MallLocationState.FAVOUIRTE_NO_LOCATED && !geoLocationEnabled) ||
                    state.toggleZensaTec == ToggleZensaTec.FavouriteOnUserSelectedOff

        if (shouldSearchShop) {
            super.handleBannerAction(BannerAction.BANNER_SEARCH_SHOP)
            return
        }

        // The search branch returns before this refresh, so only the two paths below trigger it.
        alsavikRepository.refreshAlsavik()

        if (chosenLocation == MallLocationState.GEO_OUT_LOCATED_FAV ||
            chosenLocation == MallLocationState.GEO_IN_LOCATED_FAV ||
            chosenLocation == MallLocationState.SELECTED_MALL ||
            chosenLocation == MallLocationState.SELECTED_MALL_NO_FAVOURITE
        ) {
            // Both session fields are cleared before finishing, so a later initialize has no
            // stored location to restore.
            AppSession.instance.storeSelection = null
            AppSession.instance.pendingMall = null
            finishStoreSelection()
            return
        }

        // This fallback reads locationProvider.isLocationEnabled, not the isGeoLocationOn flag
        // from the screen state used above, so the two checks can disagree.
        val fallbackLocation = if (locationProvider.isLocationEnabled) {
            MallLocationState.GEO_IN_LOCATED_FAV
        } else {
            MallLocationState.GEO_OUT_LOCATED_FAV
        }

        setMallLocation(fallbackLocation)
        AppSession.instance.storeSelection = null
        // The nearest mall becomes the pending mall that loadHyperCustomizationProducts and the
        // schedule filter read.
        AppSession.instance.pendingMall = getNearestMall()
        notifyStoreChanged()
    }

    fun saveSelectedMall(mall: Mall?) {
        // A missing mall still loads alsavik, with an empty mall id.
        if (mall == null) {
            alsavikRepository.loadAlsavik("", this)
            return
        }
        alsavikRepository.loadAlsavik(mall.mallId, this)
    }

    /**
     * Loading is switched off first; a stored location is applied before the banner and state
     * collection start, so they run against the restored state.
     */
    fun initialize() {
        setLoading(false)
        val restoredLocation = AppSession.instance.storeSelection
        // A null stored selection leaves the current location state untouched.
        restoredLocation?.let(::setMallLocation)
        loadDynamicPromotionBanner()
        collectStoreState()
    }

    fun isHyperPersonalizationActive(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.HIPERPERSONALIZATION_ACTIVA.remoteName)
    }

    fun loadHyperCustomizationProducts() {
        // Without a pending mall nothing is launched. Non-empty products are shown with the mall
        // name, an empty list shows the location permission view instead, and a failure only
        // prints a line.
        val selectedMall = AppSession.instance.pendingMall ?: return
        launch {
            getHyperCustomizationProductsUseCase.loadHyperCustomization(selectedMall.mallId).fold(
                onSuccess = { products ->
                    if (products.isNotEmpty()) {
                        getShopView()?.showHyperProducts(products, selectedMall.name)
                    } else {
                        getShopView()?.showLocationPermission()
                    }
                },
                onFailure = {
                    println("onFailure HyperCustomization")
                }
            )
        }
    }

    fun loadShoppingLists() {
        listsRepository.loadShoppingLists(listener = this)
    }

    fun addFavoriteStore() {
        getShopView()?.showLoading()
        clearError(null)
        // Both the analytics event and the favourite request use mallShowed from the screen state;
        // when it is null, a null mall id is sent.
        AnalyticsTracker.trackMallInteraction(MallInteraction.INTERACTION_ADD_FAVORITE, getSelectedMall())
        favouriteShopRepository.setFavouriteShop(getSelectedMall()?.mallId, this)
    }

    fun loadSchedules() {
        launch {
            // Any failure shows the retry view; a success goes through the per-mall filter below.
            schedulesUseCase.getStoreSchedules().fold(
                onSuccess = { schedules ->
                    filterScheduleFromStore2(schedules)
                },
                onFailure = {
                    getShopView()?.showRetryView()
                }
            )
        }
    }

    fun getTopBannerData(): TopBannerData? {
        return remoteConfig.get(
            RemoteConfigKey.TOP_BANNER.remoteName,
            TopBannerData::class.java
        )
    }

    /**
     * Whether a favourite mall exists decides between the two SELECTED states; the result is
     * stored in AppSession so initialize can restore it.
     */
    fun onChosenShopOk() {
        setMallLocation(
            if (favouriteMall() == null) {
                MallLocationState.SELECTED_MALL_NO_FAVOURITE
            } else {
                MallLocationState.SELECTED_MALL
            }
        )
        AppSession.instance.storeSelection = chosenLocation
        logMessage("chosenShopOk() " + chosenLocation.name)
        notifyStoreChanged()
    }

    fun isSubscriptionsStoreEnabled(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.SUBSCRIPTIONS_STORE.remoteName)
    }

    fun clearSelnoRaPending() {
        // Only a pending gift marks acceptance; the flag is not reset here, so repeated calls
        // write true again until the next alsavik load changes it.
        if (selnoRaPending) {
            selnoRaAcceptancePreferences.setSelnoRaAccepted(true)
        }
    }

    private fun collectStoreState() {
        // Runs inside withShopView and hides the map on every emitted state that has no right icon
        // and the FavouriteOnNearestOff toggle.
        withShopView {
            stateHolder.state.collect { state ->
                if (state.rightIconRes == null &&
                    state.toggleZensaTec == ToggleZensaTec.FavouriteOnNearestOff
                ) {
                    hideMapView()
                }
            }
        }
    }

    override fun onAlsavikLoaded(alsavik: Alsavik) {
        // The coupon count is updated outside runCatching, so it still changes when the resolver
        // fails.
        updateCouponCount(alsavik)
        val selnoRaAccepted = selnoRaAcceptancePreferences.isSelnoRaAccepted()
        // A failure thrown by the resolver is swallowed here; selnoRaPending, the acceptance
        // flag and the coupon state then keep their previous values.
        runCatching {
            chequeAhorroStateResolver.resolve(
                alsavik,
                remoteConfig.getBoolean(RemoteConfigKey.SELNORA_ACTIVE.remoteName),
                selnoRaAccepted
            )
        }.onSuccess { state ->
            selnoRaPending = state.status is RewardStatus.Gifted
            // Clearing acceptance here can be undone by clearSelnoRaPending, which sets it to true
            // again while a gift is pending.
            if (state.clearAccepted) {
                selnoRaAcceptancePreferences.setSelnoRaAccepted(false)
            }
            couponCounter.setCouponState(state.status)
            // Refreshing alsavik triggers this callback again, so the resolver decides when
            // to stop asking for a refresh.
            if (state.refreshAlsavik) {
                alsavikRepository.refreshAlsavik()
            }
        }
    }

    override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) {
    }

    override fun onRequestFailed(failureType: FailureType) {
    }

    override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) {
        // An empty list shows nothing and leaves the screen as it was.
        if (shoppingLists.isNotEmpty()) {
            getShopView()?.showShoppingLists(shoppingLists)
        }
    }

    override fun onOrdersFailed(failureType: FailureType) {
    }

    /**
     * Hides the loading shown by addFavoriteStore, then drops the stored location so initialize
     * will not restore it.
     */
    override fun onSuccess3() {
        getShopView()?.hideLoading()
        AppSession.instance.storeSelection = null
        resetStoreData()
    }

    private fun filterScheduleFromStore2(schedules: ScheduleResponse) {
        // Without a pending mall both codes fall back to empty strings.
        val mallSapCode = AppSession.instance.pendingMall?.mallId ?: ""
        val mallAticaCode = AppSession.instance.pendingMall?.atica ?: ""
        logMessage("filterScheduleFromStore() $mallSapCode")
        val scheduleList = mutableListOf<Schedule>()
        // Calendar.MONTH is zero-based: in March it returns 2, so a month with monthNumber 3 is
        // kept and one with 2 is dropped. A null monthNumber counts as 0 and is never kept.
        val currentMonthNumber = Calendar.getInstance().get(Calendar.MONTH)
        if (schedules.months.isNotEmpty()) {
            // Only months after the current one, with the entry matching the mall's SAP or ATICA code
            schedules.months.filter {
                (it.monthNumber?.toInt() ?: 0) > currentMonthNumber
            }.map { monthSchedule ->
                monthSchedule.storeDays.find {
                    // Either code may match; the first matching day wins, and a month with no
                    // match adds nothing to the list.
                    mallSapCode == it?.sap || mallAticaCode == it?.atica
                }?.also { storeDay ->
                    logMessage("filterScheduleFromStore() $storeDay")
                    scheduleList.add(
                        Schedule(
                            monthSchedule.monthNumber,
                            monthSchedule.monthName,
                            storeDay.toStoreScheduleData()
                        )
                    )
                }
            }
            // When months exist but none match, an empty calendar is shown; the retry view is
            // shown only when the response has no months at all.
            getShopView()?.showStoreCalendar(scheduleList)
        } else {
            getShopView()?.showRetryView()
        }
    }

    /**
     * A null response or any null field becomes an empty string, so StoreScheduleData never
     * receives nulls.
     */
    private fun StoreScheduleDataResponse?.toStoreScheduleData(): StoreScheduleData {
        return StoreScheduleData(
            type = this?.type ?: "",
            sap = this?.sap ?: "",
            atica = this?.atica ?: "",
            nombre = this?.nombre ?: "",
            day1 = this?.day1 ?: "",
            day2 = this?.day2 ?: "",
            day3 = this?.day3 ?: "",
            day4 = this?.day4 ?: "",
            day5 = this?.day5 ?: "",
            day6 = this?.day6 ?: "",
            day7 = this?.day7 ?: "",
            day8 = this?.day8 ?: "",
            day9 = this?.day9 ?: "",
            day10 = this?.day10 ?: "",
            day11 = this?.day11 ?: "",
            day12 = this?.day12 ?: "",
            day13 = this?.day13 ?: "",
            day14 = this?.day14 ?: "",
            day15 = this?.day15 ?: "",
            day16 = this?.day16 ?: "",
            day17 = this?.day17 ?: "",
            day18 = this?.day18 ?: "",
            day19 = this?.day19 ?: "",
            day20 = this?.day20 ?: "",
            day21 = this?.day21 ?: "",
            day22 = this?.day22 ?: "",
            day23 = this?.day23 ?: "",
            day24 = this?.day24 ?: "",
            day25 = this?.day25 ?: "",
            day26 = this?.day26 ?: "",
            day27 = this?.day27 ?: "",
            day28 = this?.day28 ?: "",
            day29 = this?.day29 ?: "",
            day30 = this?.day30 ?: "",
            day31 = this?.day31 ?: "",
        )
    }

    private fun loadDynamicPromotionBanner() {
        withShopView {
            getDynamicPromotionBannerUseCase.getTorsaVikConfig()
                .onSuccess { torsaVikModel ->
                    val banner = torsaVikModel.shop
                    // A missing shop banner or a null or empty image only logs at info level and
                    // shows no banner; a failed config load is logged as an error.
                    if (banner == null) {
                        Logger2.info("StorePresenter", "TorsaVikModel shop is null")
                    } else if (banner.imageBanner.isNullOrEmpty()) {
                        Logger2.info("StorePresenter", "Error getting dynamic promotion banner: imageBanner is null or empty")
                    } else {
                        showDynamicPromotionBanner(banner)
                    }
                }.onFailure {
                    Logger2.error("StorePresenter", "onFailure DynamicPromotionBanner", it)
                }
        }
    }

    private fun getSelectedMall(): Mall? {
        return stateHolder.state.value.mallShowed
    }

    private fun updateCouponCount(alsavik: Alsavik) {
        // The count is the size of the CLUB coupon list built for this alsavik and the current
        // customer id as text.
        val coupons = MyCouponsComponent.getCouponList(
            alsavik,
            userSession.customerId.toString(),
            CouponListFragment.ComingFrom.CLUB
        ) as ArrayList<Coupon>
        couponCounter.setCouponCount(coupons.size)
    }

    companion object
}
