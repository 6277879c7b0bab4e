/*
 * Builds the home screen as a horizontal pager with one page per header destination, where the
 * visible page follows the caller's selected destination instead of user swipes. The store page
 * layers the store content under a bottom-aligned column that holds an optional section and a QR
 * panel. That column's measured height is stored in state and fed back as the store content's
 * bottom padding, so the overlay does not cover the content's end. The online shopping page shows
 * only the caller's extra content.
 */
package app.home5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import app.qr.ui.QrCard as QrPanel
import app.screens2.HeaderDestination
import app.theme.AppTheme
import webview.WebViewConfiguration
import webview.WebViewController
import webview.WebViewRequest
import webview.WebViewEvent
import webview.rememberState as rememberWebViewController

/**
 * Builds a new WebViewRequest on every call from a fixed URL and a fixed map of string pairs, so
 * each default use of HomeScreen's webRequest gets its own instance.
 */
private fun defaultWebConfig() = WebViewRequest(
    "https://www.shop.example/supermercado/",
    mapOf(
        "platform" to "Android",
        "fromMobileApp3" to "true",
        "ic_medium" to "from-app_mishop",
        "ic_source" to "",
        "ic_campaign" to "opening",
        "ic_content" to "",
        "ic_term" to "",
        "disableBanner" to "false"
    )
)

/**
 * Page order follows the declaration order of HeaderDestination. For example, if Store is declared
 * first it maps to page 0. Every enum value is present in entries, so this never returns -1.
 */
fun indexOfDestination(selectedDestination: HeaderDestination): Int =
    HeaderDestination.entries.indexOf(selectedDestination)

/**
 * selectedDestination is the only required parameter and alone decides the shown page. Most
 * callbacks are handed unchanged to StoreScreenContent.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    onQrClick: () -> Unit = {},
    onLocationClick: () -> Unit = {},
    onNotificationsClick: () -> Unit = {},
    onProfileClick: () -> Unit = {},
    onCouponsClick: () -> Unit = {},
    onBalanceClick: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onOffersClick: () -> Unit = {},
    onTicketsClick: () -> Unit = {},
    onStoresClick: () -> Unit = {},
    onOpenLink: (String) -> Unit = {},
    onFavoritesClick: () -> Unit = {},
    onHelpClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onPromotionsClick: () -> Unit = {},
    onOpenDeepLink: (String) -> Unit = {},
    onLoginClick: () -> Unit = {},
    onRegisterClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    selectedDestination: HeaderDestination,
    onShortcut: (StoreShortcutType) -> Unit = {},
    onWebEvent: (WebViewEvent) -> Unit = {},
    storeState: HomeStoreContentState = HomeStoreContentState(),
    firstSection: @Composable (() -> Unit)? = null,
    secondSection: @Composable (() -> Unit)? = null,
    webRequest: WebViewRequest? = defaultWebConfig(),
    webController: WebViewController? = rememberWebViewController(),
    webConfig: WebViewConfiguration? = WebViewConfiguration(),
    extraContent: @Composable (() -> Unit)? = null,
    onSavingsShown: () -> Unit = {},
    onGasStationClick: () -> Unit = {},
    onCreateStoreListsClick: () -> Unit = {},
) {
    val destinations = HeaderDestination.entries
    // Starts at 0, so the store content has no bottom padding until the overlay column is first
    // measured. Each change recomposes and re-pads the content.
    var floatingActionsHeightPx by remember { mutableIntStateOf(0) }
    // Converts pixels to dp with the current screen density. For example, 300 px at density 2.0
    // gives 150 dp.
    val heightDp = with(LocalDensity.current) { floatingActionsHeightPx.toDp() }
    // Starting on the selected destination's index lets the first frame show the right page
    // without any scroll.
    val pagerState = rememberPagerState(
        initialPage = indexOfDestination(selectedDestination),
        pageCount = destinations::size
    )

    // Restarts whenever selectedDestination changes. scrollToPage jumps without animation. The
    // check skips a redundant jump, such as on first composition when initialPage already matches.
    LaunchedEffect(selectedDestination) {
        val targetPage = indexOfDestination(selectedDestination)
        if (pagerState.currentPage != targetPage) {
            pagerState.scrollToPage(targetPage)
        }
    }

    // With user scrolling disabled, only a change of selectedDestination moves the pager. One page
    // beyond the viewport stays composed, so the neighbouring page keeps its state.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        beyondViewportPageCount = 1,
        userScrollEnabled = false
    ) { page ->
        when (destinations[page]) {
            HeaderDestination.Store -> Box(modifier = Modifier.fillMaxSize()) {
                // True only when Store is selected and the pager has settled on this page, so it
                // stays false while a page change is in progress.
                val isPageSelected = selectedDestination == HeaderDestination.Store && pagerState.settledPage == page
                // Arguments are positional up to onShortcut, so their order must match
                // StoreScreenContent's parameter order. The bottom padding equals the overlay
                // column's measured height.
                StoreScreenContent(
                    storeState,
                    Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background),
                    PaddingValues(bottom = heightDp),
                    firstSection,
                    onOpenDeepLink,
                    onLoginClick,
                    onRegisterClick,
                    onRetryClick,
                    isPageSelected,
                    onSearch,
                    onStoresClick,
                    onOpenLink,
                    onFavoritesClick,
                    onHelpClick,
                    onBalanceClick,
                    onOffersClick,
                    onNotificationsClick,
                    onProfileClick,
                    onCouponsClick,
                    onTicketsClick,
                    onPromotionsClick,
                    onSettingsClick,
                    onLocationClick,
                    onShortcut,
                    onSavingsShown = onSavingsShown,
                    onGasStationClick = onGasStationClick,
                    onCreateStoreListsClick = onCreateStoreListsClick,
                )
                // Overlays the bottom centre of the store page, drawn above StoreScreenContent
                // because it comes later in the Box.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .onSizeChanged { size ->
                            // The measured height becomes the bottom padding of the store content.
                            floatingActionsHeightPx = size.height
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shown only when secondSection is given, aligned to the end with edge
                    // padding. The QR panel below it is always shown.
                    secondSection?.let { section ->
                        Box(
                            contentAlignment = Alignment.CenterEnd,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = AppTheme.spacing.edgePadding)
                        ) {
                            section()
                        }
                    }
                    QrPanel(onQrClick)
                }
            }
            HeaderDestination.OnlineShopping -> {
                // The online shopping page stays empty when extraContent is null.
                extraContent?.invoke()
            }
        }
    }
}
