package com.vellarix.crfmobile.home.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.binding2.HomeRedesignBinding
import app.customer.CustomerRepository
import app.deeplink.DeepLinkHandler
import app.coupon2.loadImageHideOnError
import app.ecommerce.FavoriteListPresenter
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
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.news.Notice
import dialog.CarouselDialog
import home.presenter.HomePresenter
import postlogin.PostLoginListener
import tooltip.ScreenData
import session5.SessionTokenProvider
import zensatec.ZensaTecRepository

/**
 * The signed-in home: its navigation (the Home and More tabs, drawn by the tab content over empty
 * destinations) under the modular bottom bar, inside the cart of its parent. The launch and login
 * flows open it once a session stands.
 *
 * Written; replaces src/main's empty HomeActivity.kt once HomeRedesignBinding compiles (it waits on
 * FavoriteListViewComponent, which waits on FinderActivity). The component then also implements
 * DeepLinkActivityInjector (inject(DeepLinkActivity), empty). Its tests wait in src/pending/test.
 */
class HomeActivity : HiltHomeActivity(), PostLoginListener {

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
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The tabs' content is drawn by the compose views over these destinations, which only
        // carry the back stack and the selected tab.
        navController.graph = navController.createGraph(startDestination = R.id.homeFragment) {
            fragment<HomeFragment2>(R.id.homeFragment)
            fragment<HomeFragment2>(R.id.moreFragment)
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            modularHomeNavigationState.onDestinationChanged(destination.id, destination.label?.toString())
        }
        binding.modularBottomNavigation.setContent {
            HomeActivityNavigationLambda(this, navController).Content()
        }
        binding.closeWizards.setOnClickListener { closeWizard() }
        // The post-login step: the notices (signed out), else the promotion of the day or the
        // home's tooltips.
        homePresenter?.let {
            it.attachView(this, lifecycle)
            it.loadNoticesIfNeeded()
        }
    }

    fun getHomePresenter(): HomePresenter? = homePresenter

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

    override fun onDismissed() = Unit

    override fun showError(error: Throwable) {
        showMessage(error.message ?: error.toString())
    }

    fun getHomeBinding(): HomeRedesignBinding = binding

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

    /** Home again: the Home tab, on the store header. */
    fun navigateToHome() {
        navigateToDestination(navController, app.nav.Destination.Home)
        modularHomeNavigationState.onHeaderDestinationChanged(HeaderDestination.Store)
    }

    /** A web page shown over the home was left: back to where it was opened from. */
    fun onWebViewBack() {
        if (!navController.popBackStack()) navigateToHome()
    }

    /**
     * A tap on Home while it shows: its content reloads through the home's view model
     * (HomeActivityContentLambda), which is not in the build yet, so there is nothing to reload.
     */
    fun refreshHome() = Unit

    /** The Club tab: the club screen of the home's navigation, once its fragment is in the graph. */
    fun openClub() {
        val toClub = HomeFragmentDirections.actionToFragmentClub()
        if (navController.currentDestination?.getAction(toClub.actionId) == null) return
        navController.navigate(toClub)
    }

    fun openGasStationMap() {
        navigator2?.navigateTo(DestinationType.GASOLINERAS, this, null, Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
