package app.home5

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The Home tab's store page inside HomeScreen's pager: the savings screen of the store state, the
 * optional first section (the featured promotions) on top; its savings are counted as seen only
 * while the page is the settled, selected one. Each of the page's actions goes to the HomeScreen
 * callback of the same target (the savings seen, the gas station button and the store lists too).
 */
@Composable
internal fun StoreScreenContent(
    storeState: HomeStoreContentState,
    modifier: Modifier,
    contentPadding: PaddingValues,
    firstSection: @Composable (() -> Unit)?,
    onOpenDeepLink: (String) -> Unit,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onRetryClick: () -> Unit,
    isPageSelected: Boolean,
    onSearch: (String) -> Unit,
    onStoresClick: () -> Unit,
    onOpenLink: (String) -> Unit,
    onFavoritesClick: () -> Unit,
    onHelpClick: () -> Unit,
    onBalanceClick: () -> Unit,
    onOffersClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onProfileClick: () -> Unit,
    onCouponsClick: () -> Unit,
    onTicketsClick: () -> Unit,
    onPromotionsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onLocationClick: () -> Unit,
    onShortcut: (StoreShortcutType) -> Unit,
    onSavingsShown: () -> Unit = {},
    onGasStationClick: () -> Unit = {},
    onCreateStoreListsClick: () -> Unit = {},
) {
    SavingsScreen(
        state = storeState,
        modifier = modifier,
        contentPadding = contentPadding,
        featuredPromotions = firstSection,
        onPromotionProductClick = onOpenDeepLink,
        onPromotionProductsAll = onPromotionsClick,
        onSavingsClick = onBalanceClick,
        onSavingsShown = onSavingsShown,
        onGasStationClick = onGasStationClick,
        onCreateStoreListsClick = onCreateStoreListsClick,
        trackSavingsVisibility = isPageSelected,
        onCouponClick = { onCouponsClick() },
        onCouponsAll = onCouponsClick,
        onCatalogClick = onOpenLink,
        onCatalogsAll = onOffersClick,
        onCouponRetry = onRetryClick,
        onCatalogRetry = onRetryClick,
        onEnableLocationClick = onLocationClick,
        onChooseStoreClick = onStoresClick,
        onStoreLocationClick = onLocationClick,
        // The store information's rows open the store's information page (hours and holiday hours,
        // services, phone), as the store's name does.
        onOpeningHoursClick = onLocationClick,
        onStoreServicesClick = onLocationClick,
        onStoreContactClick = onLocationClick,
        onStoreShortcutClick = { shortcut -> onShortcut(shortcut.type) },
    )
}
