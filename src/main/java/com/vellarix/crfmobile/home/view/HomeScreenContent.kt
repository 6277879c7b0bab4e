package com.vellarix.crfmobile.home.view

import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.evverel.sfc.AppDrawables
import resources.StringRes2
import androidx.compose.ui.unit.Dp
import app.home5.HomeScreen
import app.home5.HomeStoreContentState
import app.home5.HomeStoreShortcutUiModel
import app.promo.FeaturedPromotions
import app.screens2.HeaderDestination
import app.ui4.PulseButton
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.club.BannerItem
import webview.WebViewConfiguration
import webview.WebViewController
import webview.WebViewEvent
import webview.WebViewRequest
import webview.WebViewScreen

/**
 * The Home tab: the header's destinations (store, online shopping) and the home's pager
 * ([app.home5.HomeScreen]): for the store, its page ([app.home5.SavingsScreen]) drawn from [content] as
 * the home's view model fills it, the featured promotions as its first section, the club QR panel
 * over its bottom. The online-shopping page is the web view screen ([WebViewScreen]) on the home's
 * [request], [config] and [webViewController]: the page's messages go to [onOnlineShoppingClick], links
 * that leave the shop to [onOnlineShoppingExternalUri]. The store page reports the savings impression, the gas station button and the store lists
 * ([onSavingsBannerShown], [clickOnBottomCardsHome], [onCreateNewListClick]); the state holds no
 * fuel-and-services module, so its callbacks ([onCarwashClick], [onDriveInsightClick], [onFoodClick],
 * [onFuelClick], [onFuelAndServicesTryAgainClick]) have no section to come from yet.
 */
@Composable
internal fun showHomeScreen(
    currentTab: HomeHeaderState,
    onHeaderDestinationClick: (HeaderDestination) -> Unit,
    content: HomeStoreContentState,
    featuredPromotions: List<BannerItem>,
    showClubIA: Boolean,
    clubIAAvatarUrl: String?,
    onPromotionProductClick: (String) -> Unit,
    onPromotionsSeeAllClick: () -> Unit,
    onSavingsContainerClick: () -> Unit,
    onSavingsBannerShown: () -> Unit,
    onFeaturedPromotionClick: (Int) -> Unit,
    clickOnBottomCardsHome: () -> Unit,
    onCatalogPromoClick: (String) -> Unit,
    onCatalogPromoSeeAllClick: () -> Unit,
    onFolletoPromoClick: (String) -> Unit,
    onFolletoPromoSeeAllClick: () -> Unit,
    onCreateNewListClick: () -> Unit,
    onCatalogPromoRetry: () -> Unit,
    onFolletoPromoRetry: () -> Unit,
    goToClub: () -> Unit,
    goToCart: () -> Unit,
    onStoreClick: () -> Unit,
    onCarwashClick: () -> Unit,
    onDriveInsightClick: () -> Unit,
    onFoodClick: () -> Unit,
    onFuelAndServicesTryAgainClick: () -> Unit,
    onFuelClick: () -> Unit,
    goToUserPurchases: () -> Unit,
    onShortcutClick: (HomeStoreShortcutUiModel) -> Unit,
    request: WebViewRequest?,
    config: WebViewConfiguration,
    webViewController: WebViewController,
    onOnlineShoppingClick: (WebViewEvent) -> Unit,
    onOnlineShoppingDeeplinkConsumed: () -> Unit,
    onWebViewReady: (WebView) -> Unit,
    onWebViewCellsCanGoBackChanged: (Boolean) -> Unit,
    onOnlineShoppingExternalUri: (Uri) -> Boolean = { false },
    userEmail: String?,
    isFirstTimeUser: Boolean,
    onClubIAClick: () -> Unit = {},
    onProfileClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            HeaderDestination.entries.forEach { destination ->
                val selected = currentTab.headerDestination == destination
                TextButton(onClick = { onHeaderDestinationClick(destination) }) {
                    Text(stringResource(destination.title), color = if (selected) destination.color else Color.Gray)
                }
            }
            // The header's profile entry (the pager's onProfileClick): My account.
            IconButton(onClick = onProfileClick) {
                Icon(ImageVector.vectorResource(AppDrawables.profile), stringResource(StringRes2.profile_description), tint = Color.Unspecified)
            }
        }
        HomeScreen(
            modifier = Modifier.fillMaxSize().padding(bottom = bottomBarHeight()),
            onQrClick = goToClub,
            onLocationClick = onStoreClick,
            onCouponsClick = onCatalogPromoSeeAllClick,
            onBalanceClick = onSavingsContainerClick,
            onOffersClick = onFolletoPromoSeeAllClick,
            onStoresClick = onStoreClick,
            onOpenLink = onFolletoPromoClick,
            onPromotionsClick = onPromotionsSeeAllClick,
            onOpenDeepLink = onPromotionProductClick,
            onRetryClick = {
                onCatalogPromoRetry()
                onFolletoPromoRetry()
            },
            selectedDestination = currentTab.headerDestination,
            onShortcut = { type -> content.storeShortcuts.firstOrNull { it.type == type }?.let(onShortcutClick) },
            onWebEvent = onOnlineShoppingClick,
            storeState = content,
            firstSection = if (featuredPromotions.isEmpty()) null else {
                { FeaturedPromotions(items = featuredPromotions, onPromotionClick = onFeaturedPromotionClick) }
            },
            // The club assistant's button floats over the store page while the client may use it.
            secondSection = if (!showClubIA) null else {
                { PulseButton(onClick = onClubIAClick, imageUrl = clubIAAvatarUrl) }
            },
            webRequest = request,
            webController = webViewController,
            webConfig = config,
            extraContent = {
                WebViewScreen.Content(request, webViewController, config, onOnlineShoppingClick, onOnlineShoppingExternalUri, onWebViewReady)
            },
            onSavingsShown = onSavingsBannerShown,
            onGasStationClick = clickOnBottomCardsHome,
            onCreateStoreListsClick = onCreateNewListClick,
            onProfileClick = onProfileClick,
        )
    }
}

/** The height of the home's bottom bar (its own compose view in the layout), so content can clear it. */
@Composable
internal fun bottomBarHeight(): Dp {
    val bar = LocalView.current.rootView.findViewById<View>(R.id.modular_bottom_navigation)
    // The bar is laid out after the page first composes: each layout of the bar gives its height again.
    var height by remember(bar) { mutableIntStateOf(bar?.height ?: 0) }
    DisposableEffect(bar) {
        val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> height = view.height }
        bar?.addOnLayoutChangeListener(listener)
        onDispose { bar?.removeOnLayoutChangeListener(listener) }
    }
    return with(LocalDensity.current) { height.toDp() }
}
