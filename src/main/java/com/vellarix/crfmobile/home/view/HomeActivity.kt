package com.vellarix.crfmobile.home.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.channels.Channel
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.base.failureType
import app.binding2.HomeRedesignBinding
import app.catalog.actions.CatalogAction
import app.catalog.actions.HomeEvent
import app.catalog2.CatalogViewModel
import app.home5.HomeStoreShortcutUiModel
import app.home5.StoreShortcutType
import app.promotion.PromotionModel
import app.services2.MoreItem
import app.services2.ServiceConfiguration
import app.customer.CustomerRepository
import app.deeplink.DeepLinkHandler
import app.coupon2.loadImageHideOnError
import app.ecommerce.FavoriteListPresenter
import shopping.toCustomerList
import app.di.presenters.CatalogSource
import app.favorite.FavoriteSiteStore
import app.navigation2.ActivityNavigator
import app.navigation2.DestinationType
import app.navigation2.Navigator2
import app.remoteconfig.RemoteConfig
import app.repository3.AlsavikRepository
import app.repository3.SecurityConfigRepository
import app.rewards2.OffersRepository
import app.screens2.HeaderDestination
import com.evverel.core.domain.usecase.home.ToDeepLinkActivityUseCase
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.news.Notice
import dialog.CarouselDialog
import home.presenter.HomePresenter
import postlogin.PostLoginListener
import tooltip.ScreenData
import session5.SessionTokenProvider
import zensatec.ZensaTecRepository
import kotlinx.coroutines.launch
import webview.JsHandlerName
import webview.WebBridgeMessage
import webview.WebViewConfiguration
import webview.WebViewController
import webview.WebViewEvent
import webview.WebViewRequest
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.clubia.view.ClubIAActivity
import com.vellarix.crfmobile.home.component.RecycleNowSelectionComponent
import com.vellarix.crfmobile.model.RecycleNowData
import com.vellarix.crfmobile.model.moreServicesDestinationUrl
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.selnora.view.SelnoraAvailableInfoActivity
import com.vellarix.crfmobile.base.net.error.FailureType
import app.remoteconfig2.RemoteConfigKey

/**
 * The signed-in home: its navigation (the Home and More tabs, drawn by the tab content over empty
 * destinations) under the modular bottom bar, inside the cart of its parent. The launch and login
 * flows open it once a session stands.
 *
 * Written; replaces src/main's empty HomeActivity.kt once HomeRedesignBinding compiles (it waits on
 * FavoriteListViewComponent, which waits on FinderActivity). The component then also implements
 * DeepLinkActivityInjector (inject(DeepLinkActivity), empty). Its tests wait in src/pending/test.
 */
class HomeActivity : HiltHomeActivity(), PostLoginListener, RecycleNowSelectionComponent.SelectionListener,
    app.shoppinglist.ShoppingListsListener {

    @JvmField var navigator2: Navigator2? = null
    @JvmField var offersRepository: OffersRepository? = null
    @JvmField var catalogSource: CatalogSource? = null
    @JvmField var customerRepository: CustomerRepository? = null
    @JvmField var deepLinkHandler: DeepLinkHandler? = null
    @JvmField var favoriteSiteStore: FavoriteSiteStore? = null
    @JvmField var alsavikRepository: AlsavikRepository? = null
    @JvmField var sessionTokenProvider: SessionTokenProvider? = null
    @JvmField var zensaTecRepository: ZensaTecRepository? = null
    @JvmField var activityNavigatorFactory: ActivityNavigator.ActivityNavigatorFactory? = null
    @JvmField var remoteConfig: RemoteConfig? = null
    @JvmField var securityConfigRepository: SecurityConfigRepository? = null
    @JvmField var favoriteListPresenter: FavoriteListPresenter? = null
    @JvmField var homePresenter: HomePresenter? = null
    /** The remote config's values (the injected [remoteConfig] is the app's own config model). */
    @JvmField var remoteConfigSource: app.remoteconfig2.RemoteConfig? = null

    /** The Home tab's state: store page sections, promotions, the More tab's carousels. */
    val homeViewModel: CatalogViewModel by viewModels()

    private lateinit var binding: HomeRedesignBinding

    internal val modularHomeNavigationState =
        HomeHeaderState(R.id.homeFragment, null, HeaderDestination.Store)

    lateinit var navHostFragment: NavHostFragment
        private set

    private val navController: NavController
        get() = navHostFragment.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeRedesignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favoriteListPresenter?.setView(this)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        setupCartListAllSections(binding.root)
        // The tabs' content is drawn by the compose views over these destinations, which only
        // carry the back stack and the selected tab.
        navController.graph = navController.createGraph(startDestination = R.id.homeFragment) {
            fragment<HomeFragment2>(R.id.homeFragment)
            fragment<HomeFragment2>(R.id.moreFragment)
            // The Club tab: the club dashboard, reached from either tab.
            fragment<com.vellarix.crfmobile.club.view.ClubFragment>(R.id.fragmentClubRedisign)
            action(R.id.action_homeFragment_to_fragmentClubRedisign) { destinationId = R.id.fragmentClubRedisign }
            // My account (CUENTA destinations open the home with notification_position 4).
            fragment<com.vellarix.crfmobile.my_account.view.MyAccountFragment>(R.id.myAccountFragment)
            action(R.id.action_homeFragment_to_myAccountFragment) { destinationId = R.id.myAccountFragment }
            // The club's savings page, opened from the club dashboard.
            fragment<com.vellarix.crfmobile.club.view.ClubSavingFragment>(R.id.myClubSavingFragment)
            action(R.id.action_fragmentClub_to_myClubSavingFragment) { destinationId = R.id.myClubSavingFragment }
            // The club dashboard's other screens: communities, games and club pages in web views,
            // and the Selnora send error.
            fragment<communities.CommunitiesListFragment>(R.id.dashboard_communities)
            action(R.id.action_fragmentClub_to_dashboard_communities) { destinationId = R.id.dashboard_communities }
            fragment<com.vellarix.crfmobile.inbox.view.NotificationWebViewFragment>(R.id.notificationWebViewFragment)
            action(R.id.action_fragmentClub_to_notificationWebViewFragment) { destinationId = R.id.notificationWebViewFragment }
            fragment<com.vellarix.crfmobile.custom.webview.GenericWebViewFragment>(R.id.genericWebViewFragment)
            action(R.id.action_fragmentClub_to_genericWebViewFragment) { destinationId = R.id.genericWebViewFragment }
            fragment<com.vellarix.crfmobile.selnora.view.SelnoraSendResultKOFragment>(R.id.selnoraSendResultErrorFragment)
            action(R.id.action_fragmentClubRedesign_to_selnoraSendResultErrorFragment) { destinationId = R.id.selnoraSendResultErrorFragment }
            // The club's recover sheet: the sent Selnora taken back.
            fragment<com.vellarix.crfmobile.selnora.view.SelnoraRecoveredFragment>(R.id.selnoraRecoveredFragment)
            action(R.id.action_fragmentClubRedesign_to_selnoraRecoveredFragment) { destinationId = R.id.selnoraRecoveredFragment }
            // The club's games (VIDEOJUEGO destinations open the home with notification_position 18).
            fragment<com.vellarix.crfmobile.club.view.ClubGamesFragment>(R.id.clubGamesFragment)
            // The sections over the home: the shop's categories and the my-lists pager, which the
            // categories page opens through HomeFragmentDirections.
            fragment<com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment>(R.id.ecommerceCategoriesFragment) {
                // Its name in the bar each time it shows (the page names itself only when first made).
                label = getString(R.string.categories_tittle)
            }
            fragment<com.vellarix.crfmobile.lists.view.MyListsPagerFragment>(R.id.myListsPagerFragment)
            action(R.id.action_homeFragment_to_myListsPagerFragment) { destinationId = R.id.myListsPagerFragment }
            // A notification's page and the games (VIDEOJUEGO), from the home or the club; the club's
            // web pages (its subscriptions page: ABONOPLUS).
            fragment<com.vellarix.crfmobile.inbox.view.NotificationWebViewFragment>(R.id.notificationWebViewFragment)
            action(R.id.action_homeFragment_to_notificationWebViewFragment) { destinationId = R.id.notificationWebViewFragment }
            action(R.id.action_fragmentClub_to_notificationWebViewFragment) { destinationId = R.id.notificationWebViewFragment }
            fragment<com.vellarix.crfmobile.custom.webview.GenericWebViewFragment>(R.id.genericWebViewFragment)
            action(R.id.action_fragmentClub_to_genericWebViewFragment) { destinationId = R.id.genericWebViewFragment }
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            modularHomeNavigationState.onDestinationChanged(destination.id, destination.label?.toString())
            // The screen shown names itself in the bar (setToolbarTitle); one that names none leaves it empty.
            binding.toolbarCar.toolbarTitle.text = destination.label
            // The back arrow a page showed in the bar (setBackButtonVisible) leaves it with that page.
            setBackButtonVisible(false)
        }
        binding.modularBottomNavigation.setContent {
            HomeActivityNavigationLambda(this, navController).Content()
        }
        binding.homeComposeContent.setContent {
            HomeActivityContentLambda(this).Content()
        }
        homeViewModel.onIntent(HomeEvent.Initialize)
        lifecycleScope.launch { collectState(this@HomeActivity) }
        lifecycleScope.launch { collectLayerUi(this@HomeActivity) }
        // The promotion of the day, sent on the offer channel by the post-login step, goes to the
        // home's layer.
        lifecycleScope.launch { collectPromotions(this@HomeActivity) }
        // Each store the home's view model settles on gives the online-shopping page its address.
        lifecycleScope.launch { HomeActivityStoreFlowSuspendLambda(this@HomeActivity)(this) }
        // Once started, the first frame of the tab's destination starts the home's first-render steps.
        lifecycleScope.launch {
            lifecycle.withStarted {}
            awaitNavHostDraw(this@HomeActivity)
        }
        binding.closeWizards.setOnClickListener { closeWizard() }
        binding.toolbarCar.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The post-login step: the notices (signed out), else the promotion of the day or the
        // home's tooltips.
        homePresenter?.let {
            it.attachView(this, lifecycle)
            it.loadNoticesIfNeeded()
        }
        // Once the window shows, so that the section's pages see themselves shown (My lists then takes back).
        if (savedInstanceState == null) window.decorView.post { openRequestedSection(intent) }
        // A link the launcher took in (a web link, or AppsFlyer's, which may come later) opens its screen.
        deepLinkHandler?.setListener { runOnUiThread { openPendingDeepLink() } }
        openPendingDeepLink()
    }

    /** The home reads the client's cart each time it shows: when it opens and back from the cart. */
    override fun onResume() {
        super.onResume()
        presenter.loadClientShoppingCart()
    }

    /** The screen of the link [deepLinkHandler] holds, once; nothing while it holds none. */
    private fun openPendingDeepLink() {
        val handler = deepLinkHandler ?: return
        when (val target = handler.currentTarget) {
            is DeepLinkHandler.NavigationTarget.NavigateByMkType ->
                navigate(target.customNewsType, target.url?.let { bundleOf("urlToLoad" to it) })
            is DeepLinkHandler.NavigationTarget.OpenInWebView ->
                navigate(DestinationType.URLEXTERNA, bundleOf("urlToLoad" to target.url))
            else -> return
        }
        handler.reset()
    }

    fun getHomePresenter(): HomePresenter? = homePresenter

    /** The offers channel the post-login step sends the promotion of the day on. */
    val promotions: Channel<PromotionModel>
        get() = offersRepository!!.observeOffers

    private var firstRendered = false

    /** The home's first frame: it is now shown to the user; the startup steps follow five seconds later. */
    fun onModularHomeFirstRender() {
        if (firstRendered) return
        firstRendered = true
        homeViewModel.onIntent(HomeEvent.HomePresentationChanged(true))
        lifecycleScope.launch { delayedStart(this@HomeActivity) }
    }

    /** The startup delay is over: the startup permissions count as resolved, so the home's layers may show. */
    fun onStartupDelayElapsed() {
        homeViewModel.onIntent(HomeEvent.StartupPermissionsResolved)
    }

    /** The app's page in the system settings, where its permissions are granted. */
    fun openHomeAppPermissionSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    private var onWizardClosed: (() -> Unit)? = null

    /** Told once when the user closes the tooltip wizard shown over the home. */
    fun setOnWizardClosed(listener: () -> Unit) {
        onWizardClosed = listener
    }

    private fun closeWizard() {
        binding.tooltipLayout.visibility = View.GONE
        onWizardClosed?.invoke()
    }

    override fun onSfcStatus(isSFCEnabled: Boolean) {
        if (isSFCEnabled) showLoading() else hideLoading()
    }

    /** The home's tooltip wizard: its image for this screen's density, over the home. */
    override fun onDataReceived(data: ScreenData?) {
        val images = data?.wizardImages ?: return
        val density = resources.displayMetrics.densityDpi
        val url = when {
            density >= 480 -> images.xxxhdpi
            density >= 320 -> images.xxhdpi
            density >= 240 -> images.hdpi
            else -> images.mdpi
        }.ifBlank { images.xxxhdpi.ifBlank { images.xxhdpi } }
        if (url.isBlank()) return
        binding.imageTooltip.loadImageHideOnError(url)
        binding.tooltipLayout.visibility = View.VISIBLE
    }

    override fun onNoticeResponse(imaginaryResponse: ImagineryResponse, notice: Notice) {
        if (isActive()) CarouselDialog(this, imaginaryResponse, notice, "modal_home").show()
    }

    /** The post-login step's notices (the first layer over the home) are over. */
    override fun onDismissed() {
        homeViewModel.onIntent(HomeEvent.LayerOneFlowResolved)
    }

    /** A failed request the post-login step reports: the failure's words (a lost connection, or any other). */
    override fun showError(error: Throwable) {
        showFailure(error.failureType())
    }

    fun getHomeBinding(): HomeRedesignBinding = binding

    // The sections over the home (the my-lists pager and its tabs) and the cart toolbar and lists
    // panel their screens share.

    /**
     * The section a notification or a destination asks for: "notification_position" (the
     * positions NotificationDeepLinkHandler and AppNavigator give), the screen named by
     * "fromNotificationTo", a page ("KEY_MODEL_TO_DEEPLINK_ACTIVITY").
     */
    private fun openRequestedSection(intent: Intent?) {
        intent ?: return
        when (intent.getIntExtra("notification_position", -1)) {
            0 -> navigateToShop(false)
            1 -> navController.navigate(R.id.myListsPagerFragment, intent.extras)
            3 -> openClub()
            4 -> openMyAccount()
            7 -> openClubSection { it.openSubscription() }
            9 -> homePresenter?.onNotificationSelnoRaGiven(intent.getStringExtra("MK_VALUE").orEmpty())
            10 -> homePresenter?.onNotificationSelnoRaAccepted()
            11 -> homePresenter?.onNotificationSelnoRaReturned()
            13 -> navigateToHome()
            14 -> navigate(DestinationType.PELREVAN)
            15 -> navigate(DestinationType.PARTNERS)
            17 -> navigate(DestinationType.MASCOTAS)
            // The club's games (VIDEOJUEGO): the games list from the remote config.
            18 -> navController.navigate(R.id.clubGamesFragment, intent.extras)
            19 -> navController.navigate(HomeFragmentDirections.actionToMyListsPagerFragment(getString(R.string.buy_see_products_lists)))
            20 -> navigate(DestinationType.HIPERPERSONALIZACION)
            21 -> navigate(DestinationType.MISCOMPRAS)
            22 -> navigate(DestinationType.URL_PARAMS, bundleOf("urlToLoad" to intent.getStringExtra("URL_EXTERNA")))
            // The gas stations (GASOLINERAS, the bottom bar's Buy): the nearest station or the search.
            8 -> startActivity(Intent(this, com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivity::class.java))
            // The financial section (the SFC destination): its host opens the landing or the global position.
            16 -> startActivity(Intent(this, com.evverel.sfc.feature.HostActivity::class.java))
        }
        intent.getStringExtra("fromNotificationTo")?.let { name ->
            homePresenter?.getActivityClassForName(name)?.let { startActivity(Intent(this, it).putExtras(intent)) }
        }
        IntentCompat.getParcelableExtra(intent, "KEY_MODEL_TO_DEEPLINK_ACTIVITY",
            ToDeepLinkActivityUseCase.Companion.Model::class.java)?.let { model ->
            DeepLinkActivity.openUrl(this, model.mkValue, "", model.title.orEmpty())
        }
        // The checkout ended on a destination the user picked (shop, orders, lists).
        (intent.getSerializableExtra(CheckoutSummaryActivity.EXTRA_END_DESTINATION) as? CheckoutSummaryActivity.CheckoutEndDestination)
            ?.let { app.checkout.CheckoutSummaryNavigator().navigate(this, it) }
    }

    /** The Club tab, then [action] on its screen once it shows. */
    private fun openClubSection(action: (com.vellarix.crfmobile.club.view.ClubFragment) -> Unit) {
        openClub()
        navHostFragment.childFragmentManager.executePendingTransactions()
        (navHostFragment.childFragmentManager.primaryNavigationFragment as? com.vellarix.crfmobile.club.view.ClubFragment)
            ?.let(action)
    }

    fun goToEcommerce() = navigateToShop(false)

    /** My lists on the tab [fragmentName] names (orders or lists); the pager is the home's section for both. */
    fun navigateToSection(fragmentName: String, destinationId: Int) {
        navController.navigate(HomeFragmentDirections.actionToMyListsPagerFragment(fragmentName))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openRequestedSection(intent)
    }

    /**
     * Back in a section (My lists): the bottom bar it hid shows again, for the page back returns to;
     * the section's own pages, then the home's navigation, take the press itself.
     */
    fun onSectionBackPressed() {
        setNavigationVisible(true)
    }

    private var repeatOrderDetailPending = false

    /** Set when the repeat-order tab is opened from an order's detail, so its event says so once. */
    fun isRepeatOrderDetailPending() = repeatOrderDetailPending

    fun setRepeatOrderDetailPending(pending: Boolean) {
        repeatOrderDetailPending = pending
    }

    /** The product lists' toolbar: the cart header over the section. */
    fun initPlpToolbar() {
        binding.toolbarCar.root.visibility = View.VISIBLE
    }

    /** A screen's title shows in the home's bar (the cart header), which has no action bar. */
    override fun setToolbarTitle(title: String?) {
        super.setToolbarTitle(title)
        binding.toolbarCar.toolbarTitle.text = title
    }

    /** The back arrow at the left of the home's bar, shown or not; a tap on it goes back as the system back does. */
    fun setBackButtonVisible(visible: Boolean) {
        binding.toolbarCar.toolbarBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The cart header of every section opens the cart. */
    fun setupCartListAllSections(root: View) {
        root.findViewById<View>(R.id.cart_layout)?.setOnClickListener { openCart() }
    }

    fun getCartPresenter(): app.cart3.CartPresenter = presenter

    /** The cart changed: the client's cart is read again and its count shown. */
    fun updateCartCounter() {
        presenter.loadClientShoppingCart()
    }

    fun refreshCartIcon() = updateCartCounter()

    fun showCartBadge() {
        binding.toolbarCar.cartItemsCount.text = getCartItemCount().toString()
        binding.toolbarCar.cartItemsCount.visibility = View.VISIBLE
        binding.toolbarCar.cartEmpty.visibility = View.GONE
    }

    fun hideCartBadge() {
        binding.toolbarCar.cartItemsCount.visibility = View.GONE
        binding.toolbarCar.cartEmpty.visibility = View.VISIBLE
    }

    fun hideProgress() = hideLoading()

    override fun setBottomBarVisible(visible: Boolean) = setNavigationVisible(visible)

    /** The cart bar of the shop's pages shows while the cart holds something. */
    override fun showCartBar() = showCartBadge()

    override fun hideCartBar() = hideCartBadge()

    fun refreshCartBadge() = updateCartCounter()

    /** A page of the online shop (a category's web page, a banner's link). */
    fun openPage(url: String) {
        navigate(DestinationType.URLECOMMERCE, bundleOf("urlToLoad" to url))
    }

    fun openPageWithCampaign(url: String, campaign: String, fromStore: Boolean) = openPage(url)

    /** The shop: the online shop's categories. */
    fun navigateToShop(isFromStore: Boolean) {
        navController.navigate(R.id.ecommerceCategoriesFragment)
    }

    /** The client's favourite lists, to pick where a product goes; onHide runs when the panel closes. */
    fun showFavoriteLists(customerLists: List<com.vellarix.crfmobile.ecommerce.model.CustomerList>, onHide: () -> Unit) {
        binding.favouriteComponent.showList(customerLists, onHide)
    }

    /** No list yet: the panel opens empty, with only the new-list field. */
    fun showNoFavoriteLists() {
        binding.favouriteComponent.showList(emptyList()) {}
    }

    /** A product's lists panel opens while its lists load; onClose runs when it closes. */
    fun openProductSheet(productId: String, skuId: String, onClose: () -> Unit) {
        binding.favouriteComponent.show(onClose)
    }

    fun showCustomerLists(customerLists: List<com.vellarix.crfmobile.ecommerce.model.CustomerList>) {
        binding.favouriteComponent.setCustomerLists(customerLists)
    }

    // The lists panel (FavoriteListViewComponent) tells the home what the user did; the shopping
    // lists' presenter saves it (the product chosen is the one the heart stored in FavoriteSiteStore)
    // and closes the panel once saved (onCancel).
    override fun onShoppingListsLoaded(shoppingLists: List<com.vellarix.crfmobile.model.ShoppingList>) =
        showCustomerLists(shoppingLists.map { it.toCustomerList() })

    override fun onCustomerListsSelected(selectedList: List<com.vellarix.crfmobile.ecommerce.model.CustomerList>) {
        favoriteListPresenter?.addProductToSelectedLists(selectedList)
    }

    override fun onListCreated(listName: String) {
        favoriteListPresenter?.createList(listName)
    }

    override fun onCancel() {
        binding.favouriteComponent.close()
    }

    override fun onRefresh() {
        binding.favouriteComponent.hideLoading()
    }

    override fun onError() {
        binding.favouriteComponent.onCreateListFailed()
    }

    private var subscriptionListener: SubscriptionListener? = null

    /** Told when a page shown over the home reports that a subscription became active. */
    fun getSubscriptionListener(): SubscriptionListener? = subscriptionListener

    fun setSubscriptionListener(listener: SubscriptionListener?) {
        subscriptionListener = listener
    }

    /** The bottom bar shows or hides with the screens over the home (the recycling selection hides it). */
    fun setNavigationVisible(visible: Boolean) {
        binding.modularBottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The home's views (the club's games hide and restore its toolbar row). */
    fun homeBinding(): HomeRedesignBinding = binding

    /** A screen that hid the bottom bar is left: the bar shows again. */
    fun restoreNavigation() = setNavigationVisible(true)

    /**
     * A screen of [section] shows. The bottom bar follows the destination shown; from the Home or
     * More tab the Club section is the club screen of the home's navigation.
     */
    fun selectSection(section: app.enums.MainSection) {
        if (section == app.enums.MainSection.CLUB && modularHomeNavigationState.isHomeOrMoreFragment()) openClub()
    }

    /**
     * Home again: the Home tab, on the store header, with the bottom bar a section (My lists) hid, as
     * back to the home shows it; the pages My lists showed over the home (a list's detail) close.
     */
    fun navigateToHome() {
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        restoreNavigation()
        navigateToDestination(navController, app.nav.Destination.Home)
        modularHomeNavigationState.onHeaderDestinationChanged(HeaderDestination.Store)
    }

    /** A web page shown over the home was left: back to where it was opened from. */
    fun onWebViewBack() {
        if (!navController.popBackStack()) navigateToHome()
    }

    /** A tap on Home while it shows: the store page asks for its coupons and catalogues again. */
    fun refreshHome() {
        homeViewModel.onIntent(HomeEvent.RetryCoupons)
        homeViewModel.onIntent(HomeEvent.RetryCatalogs)
    }

    /** The Club tab: the club screen of the home's navigation, once its fragment is in the graph. */
    fun openClub() {
        val toClub = HomeFragmentDirections.actionToFragmentClub()
        if (navController.currentDestination?.getAction(toClub.actionId) == null) return
        navController.navigate(toClub)
    }

    // The club dashboard's calls (ClubFragment).

    /** The club assistant is opened for a result; coming back from it the home refreshes again. */
    private val clubIALauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setKeepScreenState(false)
    }

    fun getClubIALauncher(): ActivityResultLauncher<Intent> = clubIALauncher

    /** A marketing banner's destination code and value, as the promotions give them. */
    fun navigateToMarketing(mkType: String, mkValue: String?) {
        val type = DestinationType.entries.firstOrNull { it.name == mkType } ?: return
        navigate(type, bundleOf("urlToLoad" to mkValue))
    }

    /** Back from a tab's screen: the screen it was opened from, or out of the home. */
    fun navigateBack() {
        if (!navController.popBackStack()) finish()
    }

    fun openQualifioGame() = navigate(DestinationType.GAMIFICACIONQUALIFIO)

    fun openGasStationMap() {
        navigator2?.navigateTo(DestinationType.GASOLINERAS, this, null, Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    // The Home tab (HomeActivityContentLambda) and the effects of its view model.

    fun onHomeHeaderDestinationSelected(destination: HeaderDestination) {
        modularHomeNavigationState.onHeaderDestinationChanged(destination)
    }

    /** The store page's catalogue source: one for the screen, run in its lifecycle (as CatalogsActivity's). */
    private val catalogs by lazy { catalogSource?.source?.apply { bindLifecycle(this@HomeActivity) } }

    /** One effect of the home's view model; the view model is told it was consumed afterwards. */
    fun handleCatalogAction(action: CatalogAction?) {
        when (action) {
            is CatalogAction.LoadCatalogs -> catalogs?.fetchCatalogModels(this, action.retailerId,
                action.mall.mallId.orEmpty()) { catalogs ->
                homeViewModel.onIntent(HomeEvent.CatalogsLoaded(action.requestId, catalogs))
            }
            is CatalogAction.OpenAllCoupons, is CatalogAction.OpenCoupon -> navigate(DestinationType.CUPONES)
            is CatalogAction.OpenAllCatalogs -> navigate(DestinationType.FOLLETOS)
            // A brochure of the store page opens in the viewer, as the catalogues screen opens one.
            is CatalogAction.OpenCatalog -> catalogs?.launchSkuList(this, with(action.catalog) {
                app.catalog.CatalogInputParamsC4(id, shopfullyId, urlVisor, title.orEmpty()) }) { _, _ -> }
            is CatalogAction.OpenStoreLists -> navigate(DestinationType.LISTAS)
            is CatalogAction.OpenClubAdvantages -> openClub()
            // My offers, opened on the tapped product's page.
            is CatalogAction.OpenPromotionProducts -> navigate(DestinationType.HIPERPERSONALIZACION, bundleOf("SMS_POSITION" to action.position))
            // The savings card opens the club's savings detail, as the club dashboard's cards do.
            is CatalogAction.OpenSavingsDetail -> startActivity(Intent(this, ClubDetailActivity::class.java)
                .apply { if (action.accumulated) putExtra("boolean_accumulated", true) })
            is CatalogAction.OpenSentSelnoRa -> openSentSelnoRa(action.selnoRa)
            is CatalogAction.OpenFeaturedPromotion -> navigateToMarketing(action.promotion.mkType.orEmpty(), action.promotion.mkValue)
            is CatalogAction.OpenMoreServicePromotion ->
                openPromotionLink(action.promotion.moreServicesDestinationUrl(action.hasPass).orEmpty())
            null -> Unit
        }
    }

    /** The sent Selnora cheque's information, with the extras the club dashboard gives it. */
    private fun openSentSelnoRa(selnora: GivenSelnora) {
        startActivity(Intent(this, SelnoraAvailableInfoActivity::class.java)
            .putExtra("AMOUNT", selnora.amountInCents)
            .putExtra("GIVERNAME", selnora.givenByUserName)
            .putExtra("GIVENTONAME", selnora.givenToUserName)
            .putExtra("GIVERID", selnora.givenByUserIdClub)
            .putExtra("GIVENTO", selnora.givenToUserIdClub)
            .putExtra("IDCHECK", selnora.idCheck)
            .putExtra("IDSUBCHEQUE", selnora.idSubcheck)
            .putExtra("RECEIVED_OR_SENT", false))
    }

    /** A promotion's link: its mk_type destination, else the page in the app's web view. */
    private fun openPromotionLink(url: String) {
        if (url.isBlank()) return
        when (val target = deepLinkHandler?.resolveUri(Uri.parse(url))) {
            is DeepLinkHandler.NavigationTarget.NavigateByMkType -> navigate(target.customNewsType, bundleOf("urlToLoad" to target.url))
            else -> navigate(DestinationType.URLEXTERNA, bundleOf("urlToLoad" to url))
        }
    }

    private fun navigate(type: DestinationType, extras: Bundle? = null) {
        navigator2?.navigateTo(type, this, extras, null)
    }

    /** A store shortcut of the Home tab: its screen, for the selected store. */
    fun handleHomeStoreShortcut(shortcut: HomeStoreShortcutUiModel) {
        when (shortcut.type) {
            StoreShortcutType.Coupons -> navigate(DestinationType.CUPONES)
            StoreShortcutType.Catalogs -> navigate(DestinationType.FOLLETOS)
            StoreShortcutType.StoreLists -> navigate(DestinationType.LISTAS)
            // The turn service takes the store as the store page hands it on (SELECTED_MALL_ID, as JSON).
            StoreShortcutType.RequestTurn -> navigate(DestinationType.TURNOMATIC,
                bundleOf(extras.ExtraKey.SELECTED_MALL_ID.value() to com.google.gson.Gson().toJson(homeViewModel.state.selectedMall)))
            // The price reader: the scanner in its price mode, for the store's atica (SELECTED_MALL_ATICA).
            StoreShortcutType.PriceReader -> startActivity(Intent(this, com.vellarix.crfmobile.scanner.view.ScannerActivity::class.java)
                .putExtra(extras.ExtraKey.SCANNER_TYPE.value(), app.barcode.BarcodeScanMode.PRICE)
                .putExtra(extras.ExtraKey.SELECTED_MALL_ATICA.value(), homeViewModel.state.selectedMall?.atica))
            else -> openModularStoreInformation()
        }
    }

    /** The selected store's page, or the store search while no store is selected. */
    fun openModularStoreInformation() {
        val mall = homeViewModel.state.selectedMall
        if (mall == null) {
            openModularStoreSearch()
            return
        }
        startActivity(Intent(this, com.vellarix.crfmobile.store_information.view.StoreInformationActivity::class.java)
            .putExtra("selectedMall", mall))
    }

    fun openModularStoreInformationSearch() = openModularStoreSearch()

    fun openModularStoreSearch() {
        startActivity(Intent(this, com.vellarix.crfmobile.shops_search.view.ShopsSearchActivity::class.java))
    }

    // The fuel-and-services entries: the state of this home holds no fuel module of its own, so each
    // opens the gas stations tab.
    fun openModularGasStation() = openGasStationMap()

    fun openFuelScreen() = openGasStationMap()

    fun openCarwash() = openGasStationMap()

    fun openDriveInsight() = openGasStationMap()

    fun retryFuelAndServices() {
        homeViewModel.onIntent(HomeEvent.RetryCoupons)
    }

    /** The club assistant, opened for a result as the club dashboard opens it. */
    fun openModularClubIA() {
        setKeepScreenState(true)
        clubIALauncher.launch(Intent(this, ClubIAActivity::class.java))
    }

    /**
     * The home's cart goes through the online-shopping page: from the store header that page opens
     * first; the page is asked for its cart once it is ready and shown.
     */
    fun openModularCheckout() {
        if (toCartRequestType(modularHomeNavigationState.headerDestination) == CartAction.OPEN_ONLINE_SHOPPING_AND_REQUEST_CART) {
            onHomeHeaderDestinationSelected(HeaderDestination.OnlineShopping)
        }
        webViewController.sendEvent(WebBridgeMessage.REQUEST_CART)
    }

    /** A promotion of the layer over the home: its destination code and value, then the layer closes. */
    fun onPromotionEvent(event: PromotionModel.PromotionEvent) {
        val caseId = event.action?.caseId ?: event.promotion.caseId
        val value = event.action?.caseIdValue ?: event.promotion.caseIdValue
        val type = DestinationType.entries.firstOrNull { it.name == caseId }
        if (type != null) navigate(type, bundleOf("urlToLoad" to value))
        homeViewModel.onIntent(HomeEvent.PromotionLayerTwoDismissed)
    }

    fun hideModularPromotionLayer(action: PromotionModel.CloseAction, promotionId: String) {
        homeViewModel.onIntent(HomeEvent.PromotionLayerTwoDismissed)
    }

    /** The promotion coupon layer over the home, for the coupon and configuration the view model chose. */
    fun showCouponLayer(layer: app.promotion2.PromotionCouponLayerUiModel) {
        binding.promotionCouponLayer.visibility = View.VISIBLE
        binding.promotionCouponLayer.setContent {
            CouponLayerLayout(layer.coupon, layer.configuration, this, layer).Layout()
        }
    }

    fun hideCouponLayer() {
        binding.promotionCouponLayer.setContent {}
        binding.promotionCouponLayer.visibility = View.GONE
    }

    // The online-shopping page (webview.WebViewScreen): the selected store's page, the messages it sends.
    var webViewRequest: WebViewRequest? by mutableStateOf(null)
    val webViewConfiguration = WebViewConfiguration(observedEvents = setOf(JsHandlerName.UPDATE_SHOPPING_CART,
        JsHandlerName.ADD_TO_CART, JsHandlerName.OPEN_PASS_URL, JsHandlerName.CHECKOUT, JsHandlerName.FIREBASE,
        JsHandlerName.SHOW_FULL_HEADER, JsHandlerName.HANDLE_APP_ERROR))
    val webViewController = WebViewController()
    var isCanGoBackCells = false
    private var onlineShoppingWebView: WebView? = null

    /** A message of the online-shopping page, as the home acts on it (HomeUtils' toHomeAction). */
    fun handleOnlineShoppingEvent(event: WebViewEvent) {
        val message = event as? WebViewEvent.JavaScriptMessage ?: return
        when (val action = message.toHomeAction()) {
            HomeAction.RefreshCart -> presenter.loadClientShoppingCart()
            is HomeAction.OpenExternalUrl -> handleOnlineShoppingExternalUri(Uri.parse(action.url))
            // An order placed on the page: the client's orders, as the checkout's end opens them.
            is HomeAction.CompleteCheckout -> app.checkout.CheckoutSummaryNavigator()
                .navigate(this, CheckoutSummaryActivity.CheckoutEndDestination.ORDERS)
            is HomeAction.TrackFirebase -> analytics2.AnalyticsTracker.logEvent(action.eventName, action.parametersJson)
            is HomeAction.SetFullHeader -> modularHomeNavigationState.updateFullHeader(action.show)
            HomeAction.ShowContingencyError -> startActivity(Intent(this, com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity::class.java)
                .putExtra(errors.ErrorType.CONTINGENCY_ERROR.toString(), true))
            HomeAction.NoAction -> Unit
        }
    }

    fun onOnlineShoppingDeeplinkConsumed() {
        webViewRequest = null
    }

    /** A link the online-shopping page leaves the app for: opened outside, so the page does not load it. */
    fun handleOnlineShoppingExternalUri(uri: Uri): Boolean {
        navigate(DestinationType.URLEXTERNA, bundleOf("urlToLoad" to uri.toString()))
        return true
    }

    /** The selected store changed: the online-shopping page loads that store's page on the online shop (the view model gives its path). */
    fun refreshStore() {
        webViewRequest = homeViewModel.storeUpdates().value?.let { WebViewRequest("https://www.shop.example$it") }
    }

    fun showWebView(webView: WebView) {
        onlineShoppingWebView = webView
    }

    val userMail: String?
        get() = customerRepository?.email

    /** Until the post-login step ends (HomePresenter clears it), this is the session's first launch. */
    val isFirstLaunch: Boolean
        get() = app.session.AppSession.getInstance().isFirstLaunchDone

    // The More tab.

    /** The services configured for the More tab: no source in the tree gives them yet. */
    val carrefourServices: List<ServiceConfiguration> = emptyList()

    /** The More tab was drawn: its promotions are the ones the home's view model loaded. */
    fun onMoreServicesShown() = Unit

    /** A personal service row of the More tab. */
    fun onMoreServiceItemClick(item: MoreItem) {
        when (item) {
            MoreItem.PaperZero -> navigate(DestinationType.PAPELCERO)
            // The client-attention page, as my account's shortcut opens it.
            MoreItem.Contact -> openWebUrl("https://www.carrefour.es/servicios/contacta-con-nosotros.e")
            MoreItem.ReciclaYa -> binding.recycleNowSelectionComponent.show(this)
        }
    }

    /** Recicla Ya's choice is saved for the client, then its page opens. */
    override fun onSelected(accept: Boolean) {
        customerRepository?.recycleNow(RecycleNowData(accept, customerRepository?.accountId), object : customer.CustomerListener {
            override fun onRecycleNowSaved() {
                binding.recycleNowSelectionComponent.hide()
                openWebUrl("${remoteConfigSource?.getString(RemoteConfigKey.RECYCLE_NOW_URL.remoteName).orEmpty()}/?source=app&amp")
            }

            override fun onSuccess() {}

            override fun onFailure(failureType: FailureType?) {}

            override fun showFailure(failureType: FailureType) = this@HomeActivity.showFailure(failureType)

            override fun showMessage(message: String) = this@HomeActivity.showMessage(message)
        })
    }

    fun handleMorePersonalService(item: MoreItem) = onMoreServiceItemClick(item)

    /** A store service of the More tab: the gas stations, or its page on the web. */
    fun handleCarrefourService(service: ServiceConfiguration) {
        when (val destination = service.destination) {
            is app.services2.ServiceDestination.GasStations -> openGasStationMap()
            is app.services2.ServiceDestination.External -> navigate(DestinationType.URLEXTERNA, bundleOf("urlToLoad" to destination.url))
            else -> Unit
        }
    }

    // My account (MyAccountFragment) and the calls it makes on the home.

    fun openMyAccount() = navController.navigate(HomeFragmentDirections.actionToMyAccountFragment())

    /** The bottom bar; hidden before a card detail opens over the account. */
    var isBottomBarVisible: Boolean
        @JvmName("isBottomBarShown") get() = binding.modularBottomNavigation.visibility == View.VISIBLE
        @JvmName("showBottomBar") set(value) = setNavigationVisible(value)

    /** A web page opened from the account: the app's web view screen. */
    fun openWebUrl(url: String, showBackButton: Boolean = false) =
        navigate(DestinationType.URLEXTERNA, bundleOf("urlToLoad" to url, "showBackButton" to showBackButton))

    /** Back from the inbox with changes: home again when asked, its data reloaded and the menu redrawn. */
    fun refreshHome(forceHome: Boolean, recreateMenu: Boolean, updateCrfStatus: Boolean) {
        if (forceHome) navigateToHome()
        refreshHome()
        if (recreateMenu) invalidateOptionsMenu()
    }

    /** The account keeps the home as it is while it shows, and lets it refresh again once it closes. */
    fun prepareScreen() = setKeepScreenState(true)

    fun clearScreenState() = setKeepScreenState(false)
}
