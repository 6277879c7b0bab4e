package app.home5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.balance.LocationBanner
import app.theme.AppTheme
import app.ui.button.TextActionButton
import app.ui.card.ImageCard
import app.ui.card.ProductCard
import app.ui.card.clickableCard
import app.ui.card.itemGrid
import app.ui.section.SectionHeader
import com.vellarix.crfmobile.R
import resources.StringRes2

/*
 * The store page's sections that SavingsScreen lays out, each drawn from HomeStoreContentState.
 */

/**
 * With no store (no location, and no chosen store whose shortcuts the home built) the page asks for
 * the location or a store instead of its store sections.
 */
internal fun shouldShowNoGeoPrompt(state: HomeStoreContentState): Boolean =
    state.isStoreLocationMissing && state.storeShortcuts.isEmpty()

/** The store's information (hours, services, contact) is offered once there is a store. */
internal fun shouldShowStoreInformation(state: HomeStoreContentState): Boolean = !shouldShowNoGeoPrompt(state)

/** Keeps the sticky header's measured height (px) for the first scroll to savings. */
internal fun writeStickyHeaderHeight(stickyHeaderHeightPx: MutableIntState, height: Int) {
    stickyHeaderHeightPx.intValue = height
}

/** The sticky header: the store's banner, shown or hidden as the list scrolls. */
@Composable
internal fun HomeStoreLocationHeader(
    state: HomeStoreContentState,
    isBannerVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LocationBanner(
        location = requireNotNull(state.storeLocation),
        onClick = onClick,
        modifier = modifier,
        visible = isBannerVisible,
    )
}

/** No store yet: the store search and the prompt to turn on the location. */
@Composable
internal fun StoreNoGeoSection(onEnableLocationClick: () -> Unit, onChooseStoreClick: () -> Unit) {
    HomeStoreContent(onSearchStoreClick = onChooseStoreClick, onActivateGeoClick = onEnableLocationClick)
}

/** The store's shortcuts as a grid; a click gives the shortcut. */
@Composable
internal fun StoreShortcutsSection(
    shortcuts: List<HomeStoreShortcutUiModel>,
    onClick: (HomeStoreShortcutUiModel) -> Unit,
) {
    itemGrid(items = shortcuts, onItemClick = { type -> shortcuts.firstOrNull { it.type == type }?.let(onClick) })
}

/** The gas station button; a missing or blank title falls back to the default text. */
@Composable
internal fun GasStationSection(state: HomeStoreContentState, onClick: () -> Unit) {
    val title = state.gasStationButton.title?.ifBlank { null } ?: stringResource(R.string.gas_station)
    clickableCard(
        onClick = onClick,
        modifier = Modifier.padding(AppTheme.spacing.screenPadding),
        title = title,
        subtitle = state.gasStationButton.subtitle,
    )
}

/** The promoted products: a titled row of product cards, "see all" from four products on. */
@Composable
internal fun PromotionProductsSection(
    products: List<PromotionProduct>,
    onSeeAllClick: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.dimensions.spacingMedium)) {
        SectionHeader(
            stringResource(StringRes2.promotion_products_title, products.size),
            Modifier.padding(horizontal = AppTheme.dimensions.screenPadding),
            stringResource(StringRes2.promotion_see_all),
            onSeeAllClick.takeIf { products.size >= 4 },
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppTheme.dimensions.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        ) {
            items(products, key = { it.id }) { product ->
                ProductCard(
                    title = product.title,
                    imageUrl = product.imageUrl,
                    modifier = Modifier.width(AppTheme.dimensions.cardWidth),
                    onClick = { onItemClick(product.id) },
                )
            }
        }
    }
}

/** One catalogue of the catalogues row. */
@Composable
internal fun CatalogCard(catalog: MarcelHomeCatalogUiModel, onClick: () -> Unit) {
    ImageCard(
        title = catalog.title,
        imageUrl = catalog.imageUrl,
        description = catalog.validityText,
        modifier = Modifier.width(AppTheme.dimensions.cardWidth),
        onClick = onClick,
    )
}

/** The store's information: opening hours, services and contact. */
@Composable
internal fun StoreInformationSection(
    onOpeningHoursClick: () -> Unit,
    onStoreServicesClick: () -> Unit,
    onStoreContactClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(AppTheme.dimensions.screenPadding)) {
        SectionHeader(stringResource(R.string.home_store_information))
        TextActionButton(text = stringResource(R.string.home_store_opening_hours), onClick = onOpeningHoursClick)
        TextActionButton(text = stringResource(R.string.home_store_services), onClick = onStoreServicesClick)
        TextActionButton(text = stringResource(R.string.home_store_contact), onClick = onStoreContactClick)
    }
}
