package com.vellarix.crfmobile.home.view

import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.home5.HomeCoupon
import app.home5.HomeStoreContent
import app.home5.HomeStoreContentState
import app.home5.HomeStoreShortcutUiModel
import app.home5.LoadState
import app.promo.FeaturedPromotions
import app.screens2.HeaderDestination
import app.screens2.HeaderRow
import app.ui.card.ImageCard
import coil.compose.AsyncImage
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.club.BannerItem
import webview.WebViewConfiguration
import webview.WebViewController
import webview.WebViewEvent
import webview.WebViewRequest

/**
 * The Home tab: the header's destinations (store, online shopping) and, for the store, its page:
 * savings, the store (or the store search while none is chosen), its shortcuts, the featured
 * promotions, the gas station button, coupons, promoted products and catalogues, each section drawn
 * from [content] as the home's view model fills it. The online-shopping page's web view composable is
 * not in the tree, so that destination draws no page yet ([request], [config], [webViewController] and
 * its callbacks are kept for it); the state holds no fuel-and-services module, so its callbacks
 * ([onCarwashClick], [onDriveInsightClick], [onFoodClick], [onFuelClick],
 * [onFuelAndServicesTryAgainClick]) have no section to come from yet.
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
    userEmail: String?,
    isFirstTimeUser: Boolean,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            HeaderDestination.entries.forEach { destination ->
                val selected = currentTab.headerDestination == destination
                TextButton(onClick = { onHeaderDestinationClick(destination) }) {
                    Text(stringResource(destination.title), color = if (selected) destination.color else Color.Gray)
                }
            }
        }
        if (currentTab.headerDestination != HeaderDestination.Store) return@Column
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = bottomBarHeight()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            content.savings?.let { savings ->
                item(key = "savings") {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFirstRender(onSavingsBannerShown)
                            .clickable(onClick = onSavingsContainerClick)
                            .padding(horizontal = 16.dp),
                    ) {
                        HeaderRow(title = stringResource(R.string.savings_title))
                        if (savings.amount.isNotEmpty()) Text(savings.amount)
                        if (savings.availableUntil.isNotEmpty()) Text(savings.availableUntil)
                    }
                }
            }
            val location = content.storeLocation
            item(key = "store") {
                if (location == null) {
                    HomeStoreContent(onSearchStoreClick = onStoreClick, onActivateGeoClick = onStoreClick)
                } else {
                    Text(
                        location.storeName,
                        modifier = Modifier
                            .clickable(onClick = onStoreClick)
                            .padding(horizontal = 16.dp),
                    )
                }
            }
            if (content.storeShortcuts.isNotEmpty()) {
                item(key = "store-shortcuts") {
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(content.storeShortcuts) { shortcut ->
                            TextButton(onClick = { onShortcutClick(shortcut) }) { Text(shortcut.title) }
                        }
                    }
                }
            }
            if (featuredPromotions.isNotEmpty()) {
                item(key = "featured-promotions") {
                    FeaturedPromotions(items = featuredPromotions, onPromotionClick = onFeaturedPromotionClick)
                }
            }
            content.gasStationButton.title?.let { title ->
                item(key = "gas-station") {
                    Column(modifier = Modifier.clickable(onClick = clickOnBottomCardsHome).padding(horizontal = 16.dp)) {
                        Text(title)
                        content.gasStationButton.subtitle?.let { Text(it) }
                    }
                }
            }
            if (content.showCoupons) {
                item(key = "coupons") {
                    Section(
                        title = stringResource(R.string.coupons_title),
                        state = content.coupons,
                        onSeeAll = onCatalogPromoSeeAllClick,
                        onRetry = onCatalogPromoRetry,
                    ) { coupon: HomeCoupon ->
                        Column(modifier = Modifier.width(160.dp).clickable { onCatalogPromoClick(coupon.id) }) {
                            AsyncImage(model = coupon.imageUrl, contentDescription = coupon.validityText)
                            Text(coupon.validityText)
                        }
                    }
                }
            }
            if (content.promotionProducts.isNotEmpty()) {
                item(key = "promotion-products") {
                    Section(
                        title = stringResource(R.string.ds_promotion_products_title, content.promotionProducts.size),
                        state = LoadState.Content(content.promotionProducts),
                        onSeeAll = onPromotionsSeeAllClick,
                        onRetry = {},
                    ) { product ->
                        ImageCard(title = product.title, imageUrl = product.imageUrl, description = null,
                            modifier = Modifier.width(160.dp), onClick = { onPromotionProductClick(product.id) })
                    }
                }
            }
            if (content.isCatalogsModuleVisible) {
                item(key = "catalogs") {
                    Column {
                        Section(
                            title = stringResource(R.string.catalogs_title),
                            state = content.catalogs,
                            onSeeAll = onFolletoPromoSeeAllClick,
                            onRetry = onFolletoPromoRetry,
                        ) { catalog ->
                            ImageCard(title = catalog.title, imageUrl = catalog.imageUrl, description = catalog.validityText,
                                modifier = Modifier.width(160.dp), onClick = { onFolletoPromoClick(catalog.id) })
                        }
                        TextButton(onClick = onCreateNewListClick) { Text(stringResource(R.string.create_store_lists)) }
                    }
                }
            }
        }
    }
}

/** A titled row of cards: a spinner while loading, a retry button on error, nothing when empty. */
@Composable
private fun <T> Section(
    title: String,
    state: LoadState<T>,
    onSeeAll: () -> Unit,
    onRetry: () -> Unit,
    card: @Composable (T) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        HeaderRow(title = title, modifier = Modifier.padding(horizontal = 16.dp), onAction = onSeeAll)
        when (state) {
            LoadState.Loading -> Box(modifier = Modifier.padding(16.dp)) { CircularProgressIndicator() }
            LoadState.Error -> Button(onClick = onRetry, modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(stringResource(R.string.generic_retry))
            }
            LoadState.Empty -> Unit
            is LoadState.Content -> LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(state.items) { card(it) }
            }
        }
    }
}

/** The height of the home's bottom bar (its own compose view in the layout), so content can clear it. */
@Composable
internal fun bottomBarHeight(): Dp {
    val bar = LocalView.current.rootView.findViewById<View>(R.id.modular_bottom_navigation)
    return with(LocalDensity.current) { (bar?.height ?: 0).toDp() }
}
