/*
 * Builds the home activity's Compose content. By the navigation state's active tab it shows either
 * the home screen or the more-services screen, and on the home tab's Store header it adds a
 * promotion bottom sheet on top. The only thing held here is a list scroll state. Every value
 * shown is read from homeViewModel.state or from activity fields during composition. Every user
 * action goes back either as a HomeEvent to homeViewModel.onIntent or as a direct call to an
 * activity method.
 */
package com.vellarix.crfmobile.home.view

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import analytics2.MallAnalytics
import app.catalog.actions.HomeEvent
import app.promo.PromotionUi
import app.screens2.HeaderDestination
import app.services2.visibleItems
import com.vellarix.crfmobile.my_account.view.UserPurchasesActivity
import app.remoteconfig2.RemoteConfigKey
import ui.moreservices.MoreServices

internal class HomeActivityContentLambda(private val activity: HomeActivity) {
    @Composable
    fun Content() {
        // Remembered above the tab branch, so the more-services list keeps its scroll position
        // while the user switches to the home tab and back, as long as Content stays in the
        // composition.
        val mallListState = rememberLazyListState()
        Box(
            // The tab's first frame starts the home's first-render steps.
            modifier = Modifier.fillMaxSize().onFirstRender(FirstRenderRef(activity)),
            contentAlignment = Alignment.TopStart,
        ) {

            // Contenido principal según el tab activo.
            if (activity.modularHomeNavigationState.isHomeFragment()) {
                // One read of the view model state feeds all the home data. Callbacks that carry a
                // key or index pass it unchanged into the matching HomeEvent, so the view model
                // handles those actions.
                val uiState = activity.homeViewModel.state
                    // A few callbacks do their work here instead of sending an event. The food and
                    // fuel taps log an analytics click before opening their screen. Purchases
                    // starts UserPurchasesActivity with FLAG_ACTIVITY_SINGLE_TOP, so a tap while
                    // it is already on top reuses that instance instead of stacking a copy.
                    showHomeScreen(
                    currentTab = activity.modularHomeNavigationState,
                    onHeaderDestinationClick = activity::onHomeHeaderDestinationSelected,
                    content = uiState.content,
                    featuredPromotions = uiState.featuredPromotions,
                    showClubIA = uiState.showClubIA,
                    clubIAAvatarUrl = uiState.clubIAAvatarUrl,
                    onPromotionProductClick = { k -> activity.homeViewModel.onIntent(HomeEvent.PromotionProductClicked(k)) },
                    onPromotionsSeeAllClick = { activity.homeViewModel.onIntent(HomeEvent.SeeAllPromotionsClicked) },
                    onSavingsContainerClick = { activity.homeViewModel.onIntent(HomeEvent.SavingsClicked) },
                    onSavingsBannerShown = { activity.homeViewModel.onIntent(HomeEvent.SavingsPresented) },
                    onFeaturedPromotionClick = { i -> activity.homeViewModel.onIntent(HomeEvent.FeaturedPromotionClicked(i)) },
                    clickOnBottomCardsHome = { activity.openGasStationMap() },
                    onCatalogPromoClick = { k -> activity.homeViewModel.onIntent(HomeEvent.CouponClicked(k)) },
                    onCatalogPromoSeeAllClick = { activity.homeViewModel.onIntent(HomeEvent.SeeAllCouponsClicked) },
                    onFolletoPromoClick = { k -> activity.homeViewModel.onIntent(HomeEvent.CatalogClicked(k)) },
                    onFolletoPromoSeeAllClick = { activity.homeViewModel.onIntent(HomeEvent.SeeAllCatalogsClicked) },
                    onCreateNewListClick = { activity.homeViewModel.onIntent(HomeEvent.CreateStoreListsClicked) },
                    onCatalogPromoRetry = { activity.homeViewModel.onIntent(HomeEvent.RetryCoupons) },
                    onFolletoPromoRetry = { activity.homeViewModel.onIntent(HomeEvent.RetryCatalogs) },
                    goToClub = {
                        activity.openClub()
                    },
                    goToCart = activity::openCart,
                    onStoreClick = activity::openModularStoreInformation,
                    onCarwashClick = activity::openCarwash,
                    onDriveInsightClick = activity::openDriveInsight,
                    onFoodClick = {
                        MallAnalytics.trackGasStationClick()
                        activity.openModularGasStation()
                    },
                    onFuelAndServicesTryAgainClick = activity::retryFuelAndServices,
                    onFuelClick = {
                        MallAnalytics.trackGeoClick()
                        activity.openFuelScreen()
                    },
                    goToUserPurchases = {
                        val intent = Intent(activity, UserPurchasesActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivity(intent)
                    },
                    onShortcutClick = { deeplink -> activity.handleHomeStoreShortcut(deeplink) },
                    request = activity.webViewRequest,
                    config = activity.webViewConfiguration,
                    webViewController = activity.webViewController,
                    onOnlineShoppingClick = { item -> activity.handleOnlineShoppingEvent(item) },
                    onOnlineShoppingDeeplinkConsumed = activity::onOnlineShoppingDeeplinkConsumed,
                    onWebViewReady = { webView -> activity.showWebView(webView) },
                    onWebViewCellsCanGoBackChanged = { activity.isCanGoBackCells = true },
                    onOnlineShoppingExternalUri = OnlineShoppingUriRef(activity),
                    userEmail = activity.userMail,
                    isFirstTimeUser = activity.isFirstLaunch,
                    onClubIAClick = activity::openModularClubIA,
                    onProfileClick = activity::openMyAccount,
                )
            } else if (activity.modularHomeNavigationState.isMoreFragment()) {
                // Same state source as the home branch; the more tab takes its services,
                // advantages and Club IA button from it.
                val homeActivityState = activity.homeViewModel.state
                // The personal services list is rebuilt on each composition. Paper-zero shows only
                // when a customer repository exists and reports a logged-in user. The recycle
                // entry shows only when remote config exists and its RECYCLE_NOW flag is true. A
                // null source hides the item instead of failing.
                MoreServices(
                    modifier = Modifier.onFirstRender(activity::onMoreServicesShown),
                    moreServices = homeActivityState.moreServices,
                    advantages = homeActivityState.carrefourAdvantages,
                    onAdvantageClick = { i -> activity.homeViewModel.onIntent(HomeEvent.CarrefourAdvantageClicked(i)) },
                    onMoreServiceClick = { i -> activity.homeViewModel.onIntent(HomeEvent.MoreServicePromotionClicked(i)) },
                    state = mallListState,
                    onPersonalServiceClick = activity::onMoreServiceItemClick,
                    showButton = homeActivityState.showClubIA,
                    buttonText = homeActivityState.clubIAAvatarUrl,
                    onButtonClick = activity::openModularClubIA,
                    personalServices = visibleItems(
                        showPaperZero = activity.customerRepository?.isLoggedIn == true,
                        showReciclaYa = activity.remoteConfigSource?.getBoolean(RemoteConfigKey.RECYCLE_NOW.remoteName) == true
                    ),
                    carrefourServices = activity.carrefourServices,
                    onCarrefourServiceClick = activity::handleCarrefourService,
                )
            }

            // Declared after the tab content inside the Box, so the sheet draws above it. It
            // appears only on the home tab while the header destination is Store, and switching
            // header or tab removes it from the composition.
            if (activity.modularHomeNavigationState.isHomeFragment() && activity.modularHomeNavigationState.headerDestination == HeaderDestination.Store) {
                // Copied to a local so the null check and the call below see the same value and
                // the compiler can smart-cast it to non-null.
                val promotionLayerTwo = activity.homeViewModel.state.promotionLayerTwo
                if (promotionLayerTwo != null) {
                    // Lifted at its bottom edge by bottomBarHeight(). Dismissing it calls
                    // hideModularPromotionLayer, and promotion actions go to onPromotionEvent.
                    PromotionUi.showPromotionBottomSheet(
                        layer2 = promotionLayerTwo,
                        callback = activity::onPromotionEvent,
                        onDismiss = activity::hideModularPromotionLayer,
                        modifier = Modifier.padding(bottom = bottomBarHeight()),
                    )
                }
            }
        }
    }

}
