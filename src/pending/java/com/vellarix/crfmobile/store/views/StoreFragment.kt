/*
 * Drives the store tab of the home screen: it inflates FragmentStoreBinding, hands itself to
 * StorePresenter in setupView, and then draws whatever the presenter calls back with, such as a
 * mall, the no-location header, banners, shopping lists and hyper-customization products. Two
 * result launchers registered in onCreate handle location access, one for the system
 * location-settings dialog and one for the app settings screen, and their results feed back into
 * the location header and the presenter. While the view is started, the presenter's uiState flow
 * is collected to keep the sticky shop-name bar in step with scrolling. Clicks from views, Compose
 * content and banners go either to presenter methods or to activity and navigation-graph
 * destinations. The shared hasMall flag is written by the state collector, showMall and
 * onNoMallFound, and it decides whether the sticky bar may appear.
 */
package com.vellarix.crfmobile.store.views

import analytics.AnalyticsProperties
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import bravotro.BravoTroNavigator
import clubia.ClubIaButton
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import app.base.BaseActivity
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.clubia.view.ClubIAActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationActivity
import com.vellarix.crfmobile.model.Schedule
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.store.component.CustomShopInfoComponent
import com.vellarix.crfmobile.store.component.NoLocationHeaderComponentView
import com.vellarix.crfmobile.store.compose.PromoBannerWithLabel
import app.cheque2.RewardStatus
import com.vellarix.crfmobile.store.compose.ShopComposeAction
import app.cheque2.SquareCardType
import banner.BannerAction
import extras.ExtraKey
import constants.RequestCode
import constants.ResultCode
import customization.HyperCustomizationProductDetail
import app.binding2.FragmentStoreBinding
import dates.isValidDateTime
import app.coupon2.loadAppImage
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.logMessage
import app.coupon2.setBackgroundFromUrl
import app.coupon2.setGone
import app.coupon2.setMarginsDp
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.mall.ui2.StoreInfoBannerView
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.listing.BaseShoppingListAdapter
import location.LocationManager
import location.LocationPermissionChecker
import locationsettings.isLocationEnabled
import locationsettings.openAppSettings
import locationsettings.requestLocationSettings
import logging.Logger2 as Logger
import mall.AddressComponentFactory
import mall.MallLocation
import torsavik.TorsaVikCallback
import torsavik.TorsaVikScreenModel
import torsavik.ui.TorsaVik
import app.navigation2.ActivityNavigator
import navigation.Destination
import permissions.isPermissionGranted
import app.dorrelor.StorePresenter
import promo.InitPromoBannerRuntime
import app.hours.StoreHoursDialog
import screens.AnalyticsPage
import analytics3.ClubScreen
import analytics3.ShopScreen
import app.session.AppSession
import app.ui.tab.TabComponent
import analytics2.AnalyticsTracker
import analytics6.AppsFlyerEvents
import analytics6.TrackingEvents

/**
 * Implements the shop-info and banner navigation callbacks so that the views wired up in setupView
 * can call straight back into this fragment.
 */
class StoreFragment :
    StoreFragmentHiltBase(),
    CustomShopInfoComponent.ShopInfoListener,
    StoreInfoBannerView.NavigationCallback {

    /**
     * Set only through setTabListener. openGasStations reads it with no initialization check, so
     * setTabListener must run before a gas-station banner can be clicked.
     */
    private lateinit var listener: TabComponent.TabListener
    /**
     * Reassigned each time showLocationPermissionDialog runs, so it refers to the most recent
     * dialog. The settings result callback checks isInitialized before dismissing it.
     */
    private lateinit var dialogTurn: TurnDialog
    lateinit var binding: FragmentStoreBinding
    /**
     * Launches the system location-settings resolution. On RESULT_OK, the no-location component is
     * hidden.
     */
    private lateinit var locationDialogLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Opens the app settings screen. Its callback ignores the result code and re-checks the
     * fine-location permission instead.
     */
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    /**
     * onRefresh and onStoreResume guard this with isInitialized. Every other caller assumes it is
     * already set.
     */
    lateinit var presenter: StorePresenter
    lateinit var carrefourLocationManager: LocationManager
    lateinit var navigator: ActivityNavigator.Factory
    /**
     * Holds the adapter most recently built by showShoppingLists, and is null until the first
     * lists arrive.
     */
    private var shoppingListAdapter: BaseShoppingListAdapter<ShoppingList>? = null
    /**
     * Starts true. It is cleared by onNoMallFound or by a uiState whose mall name is empty, and
     * only showMall sets it back to true. The scroll listener reads it to decide whether the
     * sticky bar may show.
     */
    private var hasMall: Boolean = true
    /**
     * Kept so that each uiState emission can unregister the previous scroll listener before adding
     * its replacement. Without it, listeners would pile up on the view tree observer.
     */
    private var storeScrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are registered in onCreate, before the fragment starts, as the Activity
        // Result API requires.
        locationDialogLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            Logger.info("StoreFragment", "locationDialogLauncher result: $result")
            if (result.resultCode == Activity.RESULT_OK) {
                // Hides only the component inside the no-location header. The header itself keeps
                // its visibility.
                binding.noLocationStoreHeader.noLocationComponent.setGone()
            }
        }
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Logger.info(
                "StoreFragment",
                "location permission: ${context?.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")}"
            )
            // The result code plays no part here. Only whether fine-location permission is now
            // granted decides whether the header and presenter are updated.
            if (context?.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") == true) {
                // The header is updated first, then the presenter reacts to the new permission.
                locationHeader.setLocationEnabled(true)
                presenter.onLocationPermissionGranted()
                // The settings screen can also be opened without the turn dialog being shown.
                if (::dialogTurn.isInitialized) {
                    dialogTurn.dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // headerController is created in setupView, so the safe call covers a fragment whose view
        // was never set up.
        headerController?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Saves the presenter's current location state into the shared session on every pause, so
        // it outlives leaving the tab.
        AppSession.instance.saveLocationState(presenter.getLocationState())
        // Pauses the header controller that setupView started.
        headerController?.pause()
    }

    /**
     * Called by the base class to create the root view. binding is assigned here, so any code that
     * reads binding must run after this.
     */
    override fun inflateView(): View {
        binding = FragmentStoreBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts collecting store state once the view exists. The collection is tied to
        // viewLifecycleOwner, so it ends with the view.
        observeStoreState()
    }

    /**
     * Order matters. The presenter is attached first so that loadStoreData, refreshStoreSections
     * and the banner loads can call back into this view. headerController and addressComponent are
     * created before those loads. super.setupView runs last.
     */
    override fun setupView() {
        presenter.attachView(this, viewLifecycleOwner.lifecycle)

        with(binding) {

            (activity as? HomeActivity)?.showLoading()

            headerController = StoreInfoBannerView(storeHeaderContainer, carrefourLocationManager)

            shopInfoComponent.setShopInfoListener(this@StoreFragment)

            // Builds the address view inside addressContainer. showMall may later hide this
            // container when hideAddress is true.
            addressComponent = AddressComponentFactory.create(requireContext(), addressContainer)

            headerController?.start()
            setupPayButton()
            showPurchasesButton()
            setupQuickSearchListener()
            setupSearchBannerListener()
            presenter.loadStoreData()

            shopSales.setListener(this@StoreFragment)

            refreshStoreSections()

            // The promo banner runtime is initialized before the Compose content that uses it is
            // set.
            InitPromoBannerRuntime.initialize()
            mainTopComposeView.setContent {
                // Actions raised by the promo banner come back through receiverComposeAction.
                PromoBannerWithLabel(::receiverComposeAction)
            }

            presenter.loadBanners()
            presenter.loadClubIAButton()
        }
        super.setupView()
    }

    fun setTabListener(listenerTab: TabComponent.TabListener) {
        listener = listenerTab
    }

    /**
     * Each uiState emission updates the sticky name and replaces the scroll listener, so the
     * listener always captures the latest storeState. For example, with a mall named X and the
     * sticky bar already visible, X is shown at once. If a later state has no mall name, hasMall
     * becomes false and the next scroll hides the bar.
     */
    private fun observeStoreState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts the collection each time the view reaches STARTED and
            // cancels it whenever the view drops below that state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.getStoreState().uiState.collect { storeState ->
                    val name = storeState.mall?.name ?: ""
                    // The name is written here only while the bar is already visible. Otherwise,
                    // the scroll listener writes it when the bar appears.
                    if (binding.stickyView.isVisible && name.isNotEmpty()) {
                        binding.stickyShopName.text = name
                    } else if (name.isEmpty()) {
                        // An empty name clears hasMall, but a non-empty name does not set it; only
                        // showMall does that.
                        hasMall = false
                    }

                    storeScrollListener?.let { binding.storeScrollView.viewTreeObserver.removeOnScrollChangedListener(it) }
                    storeScrollListener = ViewTreeObserver.OnScrollChangedListener {
                        val scrollY = binding.storeScrollView.scrollY
                        // Worked example with hasMall true: scrollY 399 keeps the bar hidden and
                        // 400 shows it. With hasMall false, the bar stays hidden at any offset.
                        binding.stickyView.isVisible = hasMall && scrollY >= 400
                        binding.stickyShopName.text = storeState.mall?.name ?: ""
                        // The name and icon are re-applied on every scroll event, not just when
                        // the bar first appears.
                        binding.stickyShopIconImageView.loadAppImage(R.drawable.ic_location)
                    }.also { binding.storeScrollView.viewTreeObserver.addOnScrollChangedListener(it) }
                }
            }
        }
    }

    /**
     * showMall calls this in both branches for its first state, so the pay button appears whether
     * or not the mall content loads.
     */
    private fun showFloatingButton() {
        binding.clButtonFloating.setVisible(true)
        binding.clButtonFloating.setButtonDrawable(R.drawable.button_blue_carrefour)
    }

    /**
     * The button is always made visible. It sends the same purchases banner action as the shortcut
     * in the no-location header.
     */
    private fun showPurchasesButton() {
        binding.actionSeeMyPurchasesInFragment.apply {
            isVisible = true
            content.setOnClickListener { handleBannerAction(BannerAction.SHOW_MY_PURCHASES) }
        }
    }

    /**
     * Hides the component when fine-location permission is granted and location is on. Otherwise
     * it shows the component, and a click resolves whichever requirement is missing, checking
     * permission first.
     */
    private fun setupNoLocationHeader(noLocationComponent: NoLocationHeaderComponentView) {
        noLocationComponent.setActionButtonIConVisible(true)
        noLocationComponent.setActionButtonTextStyle(R.style.TitleTextStyle)

        val hasPermission = context?.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") == true

        if (hasPermission && context.isLocationEnabled()) {
            noLocationComponent.setGone()
            return
        }
        noLocationComponent.show()
        noLocationComponent.setListener {
            // Permission is checked again at click time because it may have changed since the
            // header was set up.
            if (context?.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") != true) {
                context?.openAppSettings(settingsLauncher)
            } else if (!context.isLocationEnabled()) {
                // When permission is present but location is off, the request goes through
                // locationDialogLauncher, whose RESULT_OK handler also hides this component.
                context.requestLocationSettings(locationDialogLauncher, { noLocationComponent.setGone() })
            }
        }
    }

    /**
     * Called from setupView. The subscription banner needs both the presenter flag and an active
     * home object. The top banner is always re-evaluated, and hyper-customization loads only when
     * its flag is on.
     */
    private fun refreshStoreSections() {
        if (presenter.isSubscriptionEnabled() && isHomeMallActive()) {
            showSubscriptionBanner()
        }

        updateTopBanner()

        if (presenter.isHyperCustomizationEnabled()) {
            presenter.loadHyperCustomization()
        }
    }

    /**
     * Returns false when the host is not HomeActivity or when it has no such object.
     */
    private fun isHomeMallActive(): Boolean {
        return (activity as? HomeActivity)?.getHomeZensaTec()?.isActive() ?: false
    }

    /**
     * The quick search here and the search box in the no-location header send the same banner
     * action to the presenter.
     */
    private fun setupQuickSearchListener() {
        binding.storeQuickSearch.content.setOnClickListener {
            presenter.onBannerActionClicked(BannerAction.BANNER_SEARCH_SHOP)
        }
    }

    private fun setupSearchBannerListener() {
        binding.noLocationStoreHeader.searchStoreBox.setOnClickListener {
            presenter.onBannerActionClicked(BannerAction.BANNER_SEARCH_SHOP)
        }
    }

    /**
     * Called by the base class. It gives the shop info component direct access to the presenter.
     */
    override fun bindPresenter() {
        shopInfoComponent.setPresenter(presenter)
    }

    /**
     * A fast payment that returns RESULT_OK replays the fast-payment banner action. The shop
     * chooser counts as a success only on its own SHOP_CHOSEN_OK code, not on RESULT_OK.
     */
    override fun registerLaunchers() {
        fastPaymentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleBannerAction(BannerAction.CTA_FAST_PAYMENT)
            }
        }
        shopChooserLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == ResultCode.SHOP_CHOSEN_OK.value) {
                presenter.onChosenShopOk()
            }
        }
    }

    override fun hideLoading() {
        // The onLoadingHidden call is posted to the view's message queue, so it runs after
        // hideLoading, which runs right away. If there is no view, nothing is posted.
        view?.post { (requireActivity() as? HomeActivity)?.onLoadingHidden() }
        (activity as? HomeActivity)?.hideLoading()
    }

    /**
     * Switches the screen to the no-location layout. It hides the body, fills the no-location
     * header with search texts and a purchases shortcut, and sets up the location prompt. hasMall
     * is cleared so the sticky bar cannot appear.
     */
    override fun onNoMallFound() {
        logMessage("noMallFound")
        (activity as? HomeActivity)?.hideLoading()
        hasMall = false
        binding.rlBodyLayout.setVisibleIf(false)
        // Uses the plain rounded background. showMall switches it to the light-blue variant.
        binding.bottomDynamicPromotionComposeView.setBackgroundResource(R.drawable.border_round_store_top_radius_28)

        with(binding.noLocationStoreHeader) {
            root.setVisibleIf(true)
            title.text = getString(R.string.banner_top_title_no_geo)
            subTitle.text = getString(R.string.tab_shop_banner_footnote_more_shops)
            img.loadAppImage(R.drawable.ic_search_store)
            searchShop.text = requireContext().getString(R.string.search_shop_carrefour)
            actionSeeMyPurchases.content.setOnClickListener {
                handleBannerAction(BannerAction.SHOW_MY_PURCHASES)
            }
            // Decides whether the location prompt inside the header is needed.
            setupNoLocationHeader(noLocationComponent)
        }

        // The floating pay button stays available even without a mall.
        binding.clButtonFloating.show()
    }

    override fun navigateToShopList() {
        val activityNavigator = navigator.create(Destination.ShopList)
        activityNavigator.navigate(requireActivity(), null)
    }

    /**
     * Opens the hours sheet with an empty list, under the same tag that showHolidaySchedules uses.
     */
    override fun showEmptyHolidaySchedules() {
        StoreHoursDialog
            .newInstance(emptyList())
            .show(parentFragmentManager, "openHolidaySchedulesSheet")
    }

    override fun showLoading() {
        view?.post { (requireActivity() as? HomeActivity)?.onLoadingShown() }
        (activity as? HomeActivity)?.showLoading()
    }

    override fun refreshHyperCustomization() {
        presenter.loadHyperCustomization()
    }

    /**
     * Delegates so that both presenter callbacks draw the same no-mall state.
     */
    override fun showNoMall() {
        onNoMallFound()
    }

    /**
     * Does nothing if the activity is null or destroyed. Otherwise it stores the mall in the
     * presenter and reads the first isIntoMall value from uiState. A non-null mall that is not
     * into a mall gets the full mall content, analytics and the presenter's onMallLoaded call.
     * Every other case only shows the pay button.
     */
    override fun showMall(mall: Mall?, hideAddress: Boolean) {
        activity?.takeUnless(Activity::isDestroyed)?.let {
            (activity as? HomeActivity)?.hideLoading()
            presenter.setCurrentMall(mall)
            // Launched on the view lifecycle scope, so this single collection is cancelled
            // together with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                presenter.getStoreState().uiState
                    .map { it.isIntoMall }
                    .distinctUntilChanged()
                    .collectLatest { isIntoMall ->
                        Logger.debug("StoreFragment", "setMallFavouriteCollect: $isIntoMall")
                        if (mall != null && !isIntoMall) {
                            // Restores the flag that onNoMallFound cleared, so scrolling can show
                            // the sticky bar again.
                            hasMall = true
                            binding.rlBodyLayout.setVisibleIf(true)
                            binding.bottomDynamicPromotionComposeView.setBackgroundResource(R.drawable.border_round_store_top_radius_28_light_blue)
                            // Mall content is requested before the no-location header is hidden
                            // and the mall values are bound to the views.
                            presenter.loadMallContent()
                            binding.noLocationStoreHeader.root.setVisibleIf(false)
                            this@StoreFragment.logMessage(
                                "mall is: ${mall.name} turnomatic active: ${mall.turnomaticActive} , mallID is:${mall.mallId}"
                            )
                            binding.shopSales.setMallDataValues(mall)
                            binding.shopInfoContainer.setMallDataValues(mall)
                            showFloatingButton()

                            // Only hides the address. Nothing here shows it again when hideAddress
                            // is false.
                            if (hideAddress) binding.addressContainer.componentContainer.setVisibleIf(false)

                            sendStoreAnalytics()

                            activity?.let { currentActivity ->
                                AppsFlyerEvents.logStoreSelected(requireContext(), mall.name)
                                AnalyticsTracker.sendStoreEvent(
                                    currentActivity,
                                    AnalyticsPage.MAIN_PAGE,
                                    mall.name,
                                    mall.mallId,
                                )
                            }

                            // Called last, after the views and analytics are done.
                            presenter.onMallLoaded()
                        } else {
                            showFloatingButton()
                        }
                        // Only the first mall state is handled; the collection stops afterwards.
                        this@launch.cancel()
                    }
            }
        }
    }

    /**
     * Shows the top banner only when the presenter's data has a shop with a non-empty image;
     * otherwise it hides the banner and leaves the Compose view's position alone. The button and
     * the whole banner share a rule: the gas-station marketing type opens gas stations, and any
     * other type opens a marketing link. Only the banner click also sends an analytics event.
     */
    private fun updateTopBanner() {
        val topBannerData = presenter.getTopBannerData()
        with(binding) {
            if (topBannerData?.shop != null && !topBannerData.shop.imageBanner.isNullOrEmpty()) {
                // Moves the promo Compose view up so it overlaps the banner.
                adjustMainTopView()
                topBannerContainer.flCarrefourBanner.show()

                // The button appears only with non-empty text. When it is hidden, its click
                // listener is still set below.
                if (!topBannerData.shop.textButtonBanner.isNullOrEmpty()) {
                    topBannerContainer.buttonAnniversary.show()
                } else {
                    topBannerContainer.buttonAnniversary.setGone()
                }

                topBannerContainer.topBannerCl.setBackgroundFromUrl(
                    topBannerData.shop.imageBanner.orEmpty(),
                )
                topBannerContainer.buttonAnniversary.text = topBannerData.shop.textButtonBanner.orEmpty()
                topBannerContainer.buttonAnniversary.setOnClickListener {
                    if (topBannerData.shop.mk_type == "GASOLINERAS") {
                        openGasStations()
                    } else {
                        // Unlike the safe casts elsewhere in this class, this requires the host to
                        // be HomeActivity.
                        val homeActivity = requireActivity() as HomeActivity
                        homeActivity.openMarketingLink(topBannerData.shop.mk_type.orEmpty(), topBannerData.shop.mk_value)
                    }
                }
                topBannerContainer.flCarrefourBanner.setOnClickListener {
                    AnalyticsTracker.sendBannerEvent("top-banner")
                    if (topBannerData.shop.mk_type == "GASOLINERAS") {
                        openGasStations()
                    } else {
                        val homeActivity = requireActivity() as HomeActivity
                        homeActivity.openMarketingLink(topBannerData.shop.mk_type.orEmpty(), topBannerData.shop.mk_value)
                    }
                }
                return
            }
            topBannerContainer.flCarrefourBanner.setGone()
        }
    }

    private fun adjustMainTopView() {
        // Worked example: -15dp at a density of 2.0 gives a translation of -30px upward. The
        // margins are then zeroed, so only this translation positions the view.
        binding.mainTopComposeView.translationY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -15f,
            resources.displayMetrics,
        )
        binding.mainTopComposeView.setMarginsDp(0f, 0f, 0f, 0f)
    }

    /**
     * The user property is set as soon as the banner is shown, not only when it is clicked.
     */
    private fun showSubscriptionBanner() {
        with(binding) {
            AnalyticsProperties.setUserProperty("subscription_analytics", "suscripciones_tienda")
            subscriptionContainer.visibility = View.VISIBLE
            imageSubscriptionCarrefour.loadImageWithPlaceholder(
                AppSession.instance.initialAppConfig?.subscriptions?.subscriptionInfo?.urlImage,
            )
            subscriptionContainer.setOnClickListener {
                context?.let {
                    AppsFlyerEvents.logEvent(it, TrackingEvents.abonoButtonEvent)
                }
                // The fixed web address is opened through the navigation graph's generic web view,
                // not through an activity.
                navigateToSubscription("https://www.shop.example/myaccount/#/area-privada/mis-suscripciones?fromMobileApp3=true")
            }
        }
    }

    override fun onShopInfoClick() {
        presenter.onShopInfoClick()
    }

    /**
     * The button label comes from the presenter's config and may be null. A click opens the IA
     * screen.
     */
    override fun showClubIAButton() {
        binding.clubIAButton.setContent {
            ClubIaButton(
                { openClubIA() },
                presenter.getClubIAConfig()?.buttonText,
            )
        }
        binding.clubIAButton.visibility = View.VISIBLE
    }

    /**
     * Skips the whole promotion when endTime fails isValidDateTime. With a positive duration, a
     * one-shot timer slides the promotion away when it ends. For example, duration 5 gives a 5000
     * ms timer whose tick interval equals its length, so onTick does nothing and onFinish fires
     * once. A null or zero duration leaves the promotion shown.
     */
    override fun showTorsaVik(shopModel: TorsaVikScreenModel, onClick: (TorsaVikCallback) -> Unit) {
        if (!isValidDateTime(shopModel.endTime)) {
            Logger.error("StoreFragment", "endTime was DateTimeParseException")
            return
        }

        val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down)

        shopModel.duration?.takeIf { it > 0 }?.let { durationSeconds ->
            val millis = durationSeconds * 1000L
            object : CountDownTimer(millis, millis) {
                override fun onFinish() {
                    binding.dynamicPromotionComposeView.startAnimation(slideAnimation)
                    slideAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation?) {
                            // When the slide ends, both the promotion and its bottom background
                            // view are hidden.
                            binding.dynamicPromotionComposeView.visibility = View.GONE
                            binding.bottomDynamicPromotionComposeView.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {}
                    })
                }

                override fun onTick(millisUntilFinished: Long) {}
            }.start()
        }

        // The bottom background view is shown before the content is set, whether or not a timer
        // was started.
        binding.bottomDynamicPromotionComposeView.visibility = View.VISIBLE
        binding.dynamicPromotionComposeView.setContent {
            TorsaVik(
                bannerData = shopModel,
                onClick = { torsaVikCallback ->
                    Logger.debug("StoreFragment", "torsaVikCallback: $torsaVikCallback")
                    AnalyticsTracker.sendBannerEvent("middle-banner")
                    if (torsaVikCallback.type.equals("VIDEOJUEGO")) {
                        navigateToStoreSearch()
                    } else {
                        torsaVikCallback.type?.let { type ->
                            (activity as? HomeActivity)?.openMarketingLink(type, torsaVikCallback.value)
                        }
                    }
                },
            )
        }
    }

    /**
     * When permission is already granted and location is off, the dialog's action requests the
     * location-settings dialog. When permission is missing, it opens app settings. With both
     * granted and enabled, it does nothing.
     */
    private fun showLocationPermissionDialog() {
        dialogTurn = TurnDialog(requireContext(), false) {
            val currentContext = context
            if (currentContext != null && currentContext.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
                if (!context.isLocationEnabled()) {
                    context.requestLocationSettings(locationDialogLauncher, {})
                }
            } else {
                context?.openAppSettings(settingsLauncher)
            }
        }
        dialogTurn.show()
    }

    /**
     * Sets the counter to the number of lists HomeActivity fetches. With any other host, nothing
     * is fetched and the counter is untouched.
     */
    override fun loadShoppingLists(retailerId: String, mallId: String) {
        (activity as? HomeActivity)?.fetchShoppingLists(retailerId, mallId) { lists ->
            presenter.getShoppingListsCounter().setCount(lists.size)
        }
    }

    override fun onZensaTecChanged(mall: Mall?, state: MallLocation.State) {
        // Nothing to update for this state change.
    }

    override fun hideHyperCustomization() {
        binding.viewHyperCustomization.setGone()
    }

    /**
     * Binds the products to the fragment's lifecycleScope rather than the view's, and item taps go
     * to navigateToItemHyper. The store label is set only for a non-null name, so a null name
     * leaves any earlier label in place.
     */
    override fun showHyperCustomization(
        hyperCustomizationProducts: List<HyperCustomizationProductDetail>,
        storeName: String?,
    ) {
        binding.viewHyperCustomization.bind(lifecycleScope, hyperCustomizationProducts, ::navigateToItemHyper)
        if (storeName != null) {
            binding.viewHyperCustomization.setStore(storeName)
        }
        binding.viewHyperCustomization.show()
    }

    /**
     * Serializes the whole list to JSON for the detail screen and, when an item is selected,
     * passes its index. For example, ids a, b and c with selection b give position 1. An unknown
     * id gives -1, as indexOfFirst returns.
     */
    fun navigateToItemHyper(items: List<HyperCustomizationProductDetail>, itemSelected: String?) {
        val intent = Intent(context, HyperCustomizationActivity::class.java)
        intent.putExtra("DETAIL_PROMOS", Gson().toJson(items, List::class.java))
        if (itemSelected != null) {
            intent.putExtra("SMS_POSITION", items.indexOfFirst { it.id == itemSelected })
        }
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * Chooses the turn-service response from the presenter's location state. Inside-area states
     * open the turn service activity only for a HYPERMARKET and otherwise show the info dialog.
     * Outside states show the dialog and log the mall location. A favourite with no location logs
     * and asks for location. Selected-mall states show the dialog only when permission and
     * location are both on, and all other states do nothing.
     */
    override fun onTurnServiceClick() {
        when (presenter.getLocationState()) {
            MallLocation.State.GEO_IN_FAVOURITE_SAME_LOCATED,
            MallLocation.State.GEO_IN_NO_FAVOURITE_LOCATED,
            MallLocation.State.GEO_IN_LOCATED_FAV,
            -> {
                // The mall type comes from the location manager's last mall, not from
                // selectedMall.
                if (carrefourLocationManager.lastMall?.mallType == "HYPERMARKET") {
                    openTurnServiceActivity()
                    return
                }
                TurnDialog(requireContext(), true) {}.show()
            }

            MallLocation.State.GEO_IN_FAVOURITE_DIFFERENT_LOCATED -> {
                TurnDialog(requireContext(), true) {}.show()
            }

            MallLocation.State.GEO_OUT_FAVOURITE_SAME_LOCATED,
            MallLocation.State.GEO_OUT_FAVOURITE_DIFFERENT_LOCATED,
            MallLocation.State.GEO_OUT_LOCATED_FAV,
            MallLocation.State.GEO_OUT_NO_FAVOURITE_LOCATED,
            -> {
                TurnDialog(requireContext(), true) {}.show()
                // The last flag sent with the mall location event is true for outside-area states
                // and false for the unlocated favourite below. No event is sent when selectedMall
                // is null.
                activity?.let { currentActivity ->
                    selectedMall?.let { mall ->
                        AnalyticsTracker.sendMallLocationEvent(currentActivity, mall.name, mall.mallId, true)
                    }
                }
            }

            MallLocation.State.FAVOUIRTE_NO_LOCATED -> {
                activity?.let { currentActivity ->
                    selectedMall?.let { mall ->
                        AnalyticsTracker.sendMallLocationEvent(currentActivity, mall.name, mall.mallId, false)
                    }
                }
                showLocationPermissionDialog()
            }

            MallLocation.State.SELECTED_MALL,
            MallLocation.State.SELECTED_MALL_NO_FAVOURITE,
            -> {
                // Permission and location must both be on for the dialog. Otherwise the user is
                // asked for location access.
                val currentContext = context
                if (currentContext != null &&
                    currentContext.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") &&
                    context.isLocationEnabled()
                ) {
                    TurnDialog(requireContext(), true) {}.show()
                    return
                }
                showLocationPermissionDialog()
            }

            else -> Unit
        }
    }

    override fun onRefresh() {
        // Ignored until the presenter is set.
        if (::presenter.isInitialized) {
            presenter.refresh()
        }
    }

    /**
     * Analytics are sent on every resume. Once the presenter is set, granted permission starts
     * location updates only when location is on, and it loads the nearby mall either way. Without
     * permission, the favourite mall is loaded instead.
     */
    override fun onStoreResume() {
        logMessage("StoreView resume visible:  $isVisible")
        sendStoreAnalytics()
        if (::presenter.isInitialized) {
            if (LocationPermissionChecker.isGranted()) {
                if (context.isLocationEnabled()) {
                    presenter.startLocationUpdates()
                }
                presenter.loadNearbyMall()
                return
            }
            presenter.loadFavouriteMall()
        }
    }

    override fun showHolidaySchedules(storeCalendar: List<Schedule>?) {
        // A null calendar opens nothing, while an empty list still opens the sheet.
        storeCalendar?.let {
            StoreHoursDialog
                .newInstance(it)
                .show(parentFragmentManager, "openHolidaySchedulesSheet")
        }
    }

    override fun showShoppingLists(shoppingLists: List<ShoppingList>) {
        // Each call builds a new adapter and hands it to the shop info component.
        shoppingListAdapter = createShoppingListAdapter(shoppingLists).also {
            shopInfoComponent.setShoppingListAdapter(it)
        }
    }

    /**
     * Each row uses item_store_list and a view holder from the base adapter's factory. Tapping a
     * list opens it in the offline list screen.
     */
    private fun createShoppingListAdapter(shoppingLists: List<ShoppingList>): BaseShoppingListAdapter<ShoppingList> {
        return object : BaseShoppingListAdapter<ShoppingList>(
            shoppingLists,
            { list -> openOfflineList(list) }
        ) {
            override fun getItemLayout(
                position: Int,
                obj: ShoppingList
            ): Int = R.layout.item_store_list

            override fun createViewHolder(
                view: View,
                viewType: Int
            ): RecyclerView.ViewHolder = BaseShoppingListAdapter.ViewHolderFactory.create(view)
        }
    }

    private fun navigateToLeaflets() {
        val activityNavigator = navigator.create(Destination.Catalog)
        activityNavigator.navigate(requireActivity(), null)
    }

    private fun navigateToStoreSearch() {
        // Navigates inside the nav graph with isDeeplink set to true.
        val actionNotificationWebView = ShopRedesignDirections.toNotificationWebView(
            isDeeplink = true,
        )
        findNavController().navigate(actionNotificationWebView)
    }

    private fun navigateToSubscription(urlToLoad: String?) {
        // A null URL does nothing. The button text falls back to a string resource when the
        // session config has none.
        urlToLoad?.let {
            val buttonText = AppSession.instance.initialAppConfig?.subscriptions?.buttonText
                ?: getString(R.string.club_telsanor_club_subscription_club)
            val actionGenericWebView = ShopRedesignDirections.toGenericWebView(
                urlToLoad,
                ClubScreen.SUBSCRIPTION.toString(),
                false,
                buttonText,
            )
            findNavController().navigate(actionGenericWebView)
        }
    }

    private fun openClubDetail() {
        // Started through the activity, so the CHECKDETAILS result is delivered to the activity,
        // not to this fragment.
        activity?.startActivityForResult(
            Intent(requireActivity(), ClubDetailActivity::class.java),
            RequestCode.CHECKDETAILS.value,
        )
    }

    private fun openTurnServiceActivity() {
        startActivity(
            Intent(activity, TurnServiceActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        // The selected mall is passed as JSON under the SELECTED_MALL_ID key.
                        // SINGLE_TOP reuses the screen if it is already on top.
                        putString(ExtraKey.SELECTED_MALL_ID.value(), Gson().toJson(selectedMall))
                    },
                )
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
        )
    }

    private fun openGasStations() {
        // Delegates to the tab listener, so setTabListener must have been called first.
        listener.onTabSelected()
    }

    override fun callPhone(data: Uri?) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val showDialer = Intent(Intent.ACTION_DIAL).apply {
            this.data = data
        }
        startActivity(showDialer)
    }

    private fun openOfflineList(list: ShoppingList) {
        activity?.let { activity ->
            activity.startActivity(
                Intent(activity, OfflineListActivity::class.java).apply {
                    // Only the list id is passed to the offline list screen.
                    putExtra("listId", list.idList)
                },
            )
        }
    }

    private fun openClubIA() {
        // Marks the host as navigating away before launching, and uses HomeActivity's launcher so
        // the result is handled there. Both casts require the host to be of those types.
        activity?.let { currentActivity ->
            AnalyticsTracker.sendUserAreaEvent()
            (activity as BaseActivity).setNavigatingAway(true)
            val intent = Intent(currentActivity, ClubIAActivity::class.java)
            (activity as HomeActivity).getClubIALauncher().launch(intent)
        }
    }

    /**
     * Runs on every resume and each time a mall is shown.
     */
    private fun sendStoreAnalytics() {
        with(AnalyticsTracker) {
            sendSiteBusinessUnitEvent(ShopScreen.HYPERMARKET.tag)
            sendContentGroupEvent(ShopScreen.TIENDA.tag)
        }
    }

    private fun setupPayButton() {
        binding.clButtonFloating.apply {
            // The title is uppercased with the default locale. A click asks the presenter to pay,
            // passing true.
            setTitle(getString(R.string.tab_shop_button_pay).uppercase(Locale.getDefault()))
            setOnClickListener { presenter.onPayClicked(true) }
        }
    }

    private fun receiverComposeAction(shopComposeAction: ShopComposeAction) {
        // When savings are presented, a pending flag in the presenter is cleared. Mall switching
        // and favourite taps go to the presenter, while square card and cheque clicks are handled
        // locally.
        when (shopComposeAction) {
            ShopComposeAction.SavingsPresented -> presenter.clearSelnoRaPending()
            is ShopComposeAction.SwitchMall -> presenter.onChooseShopClicked()
            is ShopComposeAction.SquareCardClick -> onClickInSquareCard(shopComposeAction.squareCardType)
            is ShopComposeAction.SetFavoriteIconClick -> presenter.addFavoriteStore()
            is ShopComposeAction.ChequeAhorroClick -> clickOnChecheAhorro(shopComposeAction.state)
        }
    }

    private fun onClickInSquareCard(squareCardType: SquareCardType) {
        // Coupons open the coupon list and leaflets go to the catalog. Other card types are only
        // logged.
        when (squareCardType) {
            SquareCardType.CUPONES -> activity?.let { activity ->
                activity.startActivity(Intent(activity, CouponListActivity::class.java))
            }
            SquareCardType.FOLLETOS -> navigateToLeaflets()
            else -> Logger.info("StoreFragment", "onClickInSquareCard - squareCardType: $squareCardType")
        }
    }

    private fun clickOnChecheAhorro(chequeAhorro: RewardStatus) {
        Logger.info("StoreFragment", "clickOnChecheAhorro: $chequeAhorro")
        // Accumulated opens club details with the accumulated flag, and discover-perks opens the
        // advantages screen. Available, shipped and gifted open club details through the activity
        // for a result. Any other status is ignored.
        when (chequeAhorro) {
            is RewardStatus.Accumulated ->
                activity?.let { activity ->
                    val intent = Intent(activity, ClubDetailActivity::class.java)
                        .putExtra("boolean_accumulated", true)
                    activity.startActivity(intent)
                }

            is RewardStatus.DiscoverClubPerks ->
                context?.let {
                    BravoTroNavigator.openAdvantages(it)
                }

            is RewardStatus.Available,
            is RewardStatus.Shipped,
            is RewardStatus.Gifted,
            -> openClubDetail()

            else -> Unit
        }
    }

    companion object
}
