/*
 * Builds the store home screen as one lazy list. `SavingsScreen` reads a `HomeStoreContentState`
 * and emits the sections in a fixed order. The savings, coupons and catalogs sections are drawn by
 * private composables that switch on each section's `LoadState`. Plain top-level functions hold
 * the visibility rules and the initial scroll target, and the screen calls them from composition
 * and effects. One `LazyListState` is shared by the savings-shown effect, the initial scroll and
 * the list itself. The sticky header's measured height is fed back into the initial scroll.
 */
package app.home5

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import app.resources.R
import app.theme.AppTheme
import app.ui.button.TextActionButton
import app.ui.colorpalette.CatalogsBackground
import app.ui.colorpalette.CouponsBackground
import app.ui.coupon.CouponCard
import app.ui.savings.SavingsCard
import app.ui.section.SectionHeader
import kotlinx.coroutines.flow.first
import app.home5.CouponCarouselBehavior as PagerBehavior
import app.home5.HomeCoupon as CouponItem
import app.home5.HomeSavingsUiModel as SavingsInfo
import app.home5.InitialSavingsPosition as ScrollTarget
import app.home5.LoadState as SectionState
import app.home5.MarcelHomeCatalogUiModel as CatalogItem

/**
 * Stacks a section header above the savings card; both get horizontal screen padding inside a
 * column that has vertical padding and the screen background.
 */
@Composable
private fun SavingsSection(savings: SavingsInfo, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(vertical = AppTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
    ) {
        SectionHeader(
            stringResource(R.string.savings_title),
            Modifier.padding(horizontal = AppTheme.dimensions.screenPadding),
        )
        SavingsCard(
            Modifier.padding(horizontal = AppTheme.dimensions.screenPadding),
            savings.amount,
            savings.cardType,
            savings.availableUntil,
            onClick,
        )
    }
}

/**
 * Centres an error message above a retry button inside `ContentBox`; `onRetryClick` is handed
 * straight to the button, so each tap calls it once.
 */
@Composable
private fun ErrorContent(onRetryClick: () -> Unit) {
    ContentBox {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        ) {
            Text(stringResource(R.string.error_message))
            Button(onClick = onRetryClick) {
                Text(stringResource(R.string.retry))
            }
        }
    }
}

/**
 * Gives loading and error states a box at least 96dp tall with its content centred, so the spinner
 * and the retry block take a similar minimum height.
 */
@Composable
private fun ContentBox(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 96.dp)
            .padding(AppTheme.dimensions.screenPadding),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Picks one of three bodies in order: the header with carousel needs both the display flag and a
 * Content state, then the spinner needs `showLoading`, and the retry block needs an Error state;
 * otherwise no body is drawn. The store-lists action is checked apart from that chain, so it can
 * appear with any body or alone. Traversal indices 0, 1 and 2 inside the traversal group order
 * screen-reader focus as header, carousel, action.
 */
@Composable
private fun CatalogsSection(
    state: SectionState<CatalogItem>,
    onItemClick: (String) -> Unit,
    onSeeAllClick: () -> Unit,
    onCreateStoreListsClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // The same list state drives `rememberSnapFlingBehavior`, so a fling ends aligned to a catalog
    // card.
    val listState = rememberLazyListState()
    val listTitle = stringResource(R.string.catalogs_title)
    val listsAction = stringResource(R.string.create_store_lists)
    val display = state.toSectionState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CatalogsBackground)
            .semantics { isTraversalGroup = true },
    ) {
        // The Content check smart-casts state so state.items is accessible; catalogsDisplay alone
        // does not prove the type.
        if (display.showHeaderAndCarousel && state is SectionState.Content) {
            SectionHeader(
                listTitle,
                Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.screenPadding,
                        vertical = AppTheme.dimensions.spacingSmall,
                    )
                    .semantics { traversalIndex = 0f },
                stringResource(R.string.see_all),
                onSeeAllClick,
            )
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        traversalIndex = 1f
                        contentDescription = listTitle
                    },
                state = listState,
                contentPadding = PaddingValues(horizontal = AppTheme.dimensions.screenPadding),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
                flingBehavior = rememberSnapFlingBehavior(listState),
                userScrollEnabled = true,
            ) {
                // Catalog ids are the item keys and must be unique within the row, because a lazy
                // list throws on duplicate keys.
                items(items = state.items, key = { it.id }) { catalog ->
                    CatalogCard(catalog, onClick = { onItemClick(catalog.id) })
                }
            }
        } else if (display.showLoading) {
            ContentBox {
                CircularProgressIndicator()
            }
        } else if (state is SectionState.Error) {
            ErrorContent(onRetryClick)
        }
        // Evaluated after the body chain above, so it does not depend on which body was drawn.
        if (display.showStoreListsAction) {
            Row(
                modifier = Modifier
                    .padding(AppTheme.dimensions.screenPadding)
                    .semantics { traversalIndex = 2f },
            ) {
                TextActionButton(
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        contentDescription = listsAction
                        role = Role.Button
                    },
                    text = listsAction,
                    onClick = onCreateStoreListsClick,
                )
            }
        }
    }
}

/**
 * The header with its see-all link is drawn for every state; below it, Content shows the pager,
 * Loading a spinner, Error the retry block, and Empty nothing.
 */
@Composable
private fun CouponsSection(
    state: SectionState<CouponItem>,
    onItemClick: (String) -> Unit,
    onSeeAllClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CouponsBackground)
            .padding(bottom = AppTheme.dimensions.screenPadding),
    ) {
        val title = stringResource(R.string.coupons_title)
        val seeAllLabel = stringResource(R.string.see_all)
        SectionHeader(
            title,
            Modifier.padding(horizontal = AppTheme.dimensions.screenPadding),
            seeAllLabel,
            onSeeAllClick,
        )
        when (state) {
            is SectionState.Content -> CouponsPager(state.items, onItemClick)
            SectionState.Loading -> ContentBox {
                CircularProgressIndicator()
            }
            SectionState.Empty -> {}
            SectionState.Error -> ErrorContent(onRetryClick)
        }
    }
}

/**
 * Decides both whether the sticky location header is emitted and whether the initial scroll has to
 * account for it.
 */
fun HomeStoreContentState.hasStoreLocation(): Boolean {
    return storeLocation != null
}

/**
 * False whenever `showCoupons` is off. Loading and Error return true so the section can show its
 * spinner or retry. Content counts only with items, so `Content(emptyList())` gives false, and
 * Empty gives false.
 */
fun HomeStoreContentState.shouldShowCoupons(): Boolean {
    if (!showCoupons) return false
    return when (val couponsState = coupons) {
        is SectionState.Content -> couponsState.items.isNotEmpty()
        SectionState.Empty -> false
        SectionState.Loading, SectionState.Error -> true
    }
}

/**
 * Pairs with `shouldShowStoreShortcutsFirst`: with shortcuts present, a location whose
 * `isInsideStore` is false, or no location at all, puts them here. Exactly one of the two is true,
 * so the section appears once.
 */
fun HomeStoreContentState.shouldShowStoreShortcutsLast(): Boolean {
    return storeShortcuts.isNotEmpty() && storeLocation?.isInsideStore != true
}

/**
 * True only when the store location exists and `isInsideStore` is exactly true; a null location
 * falls to the last position instead.
 */
fun HomeStoreContentState.shouldShowStoreShortcutsFirst(): Boolean {
    return storeShortcuts.isNotEmpty() && storeLocation?.isInsideStore == true
}

/**
 * Clamps the item count so a negative value yields zero pages, e.g. -3 gives 0; the other two
 * arguments are always false here.
 */
fun pagerBehavior(itemCount: Int): PagerBehavior {
    return PagerBehavior(itemCount.coerceAtLeast(0), false, false)
}

/**
 * Where the list has to scroll so that the savings item is shown first, or null when no scroll is needed.
 * With a sticky header the savings item sits below it, so its height must be known first.
 */
fun computeSavingsScrollTarget(
    hasPositionedInitialSavings: Boolean,
    hasStickyHeader: Boolean,
    stickyHeaderHeightPx: Int,
    savings: SavingsInfo?,
): ScrollTarget? {
    // Once the initial scroll has run, or while there is no savings item, nothing needs to move.
    if (hasPositionedInitialSavings || savings == null) return null
    // A sticky header that has not been measured yet reports 0 px; returning null here waits for
    // the effect to rerun with the real height.
    if (hasStickyHeader && stickyHeaderHeightPx == 0) return null
    // With the header, the savings item is index 1 because the header is index 0, and the offset
    // is the negated header height: 120 px gives index 1, offset -120. Without the header it is
    // index 0, offset 0.
    return ScrollTarget(
        if (hasStickyHeader) 1 else 0,
        if (hasStickyHeader) -stickyHeaderHeightPx else 0,
    )
}

/** Shows on scrolling back up and hides on scrolling down; only user scrolls change it. */
fun resolveVisibility(currentVisibility: Boolean, consumedScrollDelta: Float, isUserScroll: Boolean): Boolean {
    if (!isUserScroll) return currentVisibility
    if (consumedScrollDelta == 0f) return currentVisibility
    return consumedScrollDelta > 0f
}

/**
 * The page count comes from `pagerBehavior`, so pages map one to one onto `items` and
 * `items[page]` stays in range. `beyondViewportPageCount = 1` keeps one page beyond each side of
 * the viewport composed. Pages have the fixed card width, separated by the large spacing.
 */
@Composable
fun CouponsPager(
    items: List<CouponItem>,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val behavior = pagerBehavior(items.size)
    val pagerState = rememberPagerState(pageCount = { behavior.pageCount })
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingLarge),
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = AppTheme.dimensions.screenPadding),
            pageSize = PageSize.Fixed(AppTheme.dimensions.cardWidth),
            beyondViewportPageCount = 1,
            pageSpacing = AppTheme.dimensions.spacingLarge,
            userScrollEnabled = true,
        ) { page ->
            val item = items[page]
            CouponCard(
                item.imageUrl,
                item.validityText,
                item.status,
                item.isActive,
                onClick = { onItemClick(item.id) },
            )
        }
    }
}

/**
 * Emits the sticky location header and the savings item, then either the no-geo prompt alone or
 * the remaining sections, each behind its own check. The same visibility helpers used by the
 * sections decide which rows exist. Item keys are string literals, and "savings" is also the key
 * the visibility effect looks for.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavingsScreen(
    state: HomeStoreContentState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    featuredPromotions: (@Composable () -> Unit)? = null,
    onPromotionProductClick: (String) -> Unit = {},
    onPromotionProductsAll: () -> Unit = {},
    onSavingsClick: () -> Unit = {},
    onSavingsShown: () -> Unit = {},
    trackSavingsVisibility: Boolean = true,
    onCouponClick: (String) -> Unit = {},
    onCouponsAll: () -> Unit = {},
    onCatalogClick: (String) -> Unit = {},
    onCatalogsAll: () -> Unit = {},
    onCreateStoreListsClick: () -> Unit = {},
    onCouponRetry: () -> Unit = {},
    onCatalogRetry: () -> Unit = {},
    onGasStationClick: () -> Unit = {},
    onEnableLocationClick: () -> Unit = {},
    onChooseStoreClick: () -> Unit = {},
    onStoreLocationClick: () -> Unit = {},
    onOpeningHoursClick: () -> Unit = {},
    onStoreServicesClick: () -> Unit = {},
    onStoreContactClick: () -> Unit = {},
    onStoreShortcutClick: (HomeStoreShortcutUiModel) -> Unit = {},
) {
    val listState = rememberLazyListState()
    // `rememberUpdatedState` lets the running effect call the newest callback without restarting
    // when the caller passes a new lambda.
    val currentOnSavingsShown by rememberUpdatedState(onSavingsShown)
    LaunchedEffect(state.savings, trackSavingsVisibility) {
        if (state.savings != null && trackSavingsVisibility) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.any { it.key == "savings" } }
                .first { it }
            currentOnSavingsShown()
        }
    }

    val showsNoGeoPrompt = shouldShowNoGeoPrompt(state)
    // Both values are saveable, so after state restoration the measured height and the positioned
    // flag survive and the initial scroll is not repeated.
    var stickyHeaderHeightPx by rememberSaveable { mutableIntStateOf(0) }
    var hasPositionedInitialSavings by rememberSaveable { mutableStateOf(false) }
    // Keyed by the store name, so choosing another store starts a fresh saved state with the
    // banner visible again.
    val storeLocationBannerVisibility = rememberSaveable(listOf(state.storeLocation?.storeName)) {
        mutableStateOf(true)
    }

    // Remembered per visibility state object, so recompositions reuse one connection. It flips the
    // banner only for user-input scrolls that consumed a nonzero vertical delta. Returning
    // `Offset.Zero` consumes nothing, leaving scrolling for the parents unchanged.
    val nestedScrollConnection = remember(storeLocationBannerVisibility) {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source == NestedScrollSource.UserInput) {
                    val consumedY = consumed.y
                    if (consumedY != 0f) {
                        storeLocationBannerVisibility.value = resolveVisibility(
                            storeLocationBannerVisibility.value,
                            consumedY,
                            true,
                        )
                    }
                }
                return Offset.Zero
            }
        }
    }

    // The positioned flag is read when the effect starts rather than used as a key. With a header,
    // the first run usually sees height 0 and returns. The `onSizeChanged` update then changes
    // `stickyHeaderHeightPx` and restarts the effect with the real height.
    LaunchedEffect(state.savings, stickyHeaderHeightPx) {
        val target = computeSavingsScrollTarget(
            hasPositionedInitialSavings,
            state.hasStoreLocation(),
            stickyHeaderHeightPx,
            state.savings,
        ) ?: return@LaunchedEffect

        listState.scrollToItem(index = target.index, scrollOffset = target.scrollOffset)
        // Set only after the scroll has been requested, so later changes of savings or header
        // height leave the user's position alone.
        hasPositionedInitialSavings = true
    }

    LazyColumn(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        state = listState,
        contentPadding = contentPadding,
    ) {
        if (state.hasStoreLocation()) {
            stickyHeader {
                HomeStoreLocationHeader(
                    state = state,
                    isBannerVisible = storeLocationBannerVisibility.value,
                    onClick = onStoreLocationClick,
                    modifier = Modifier.onSizeChanged { stickyHeaderHeightPx = it.height },
                )
            }
        }
        state.savings?.let { savings ->
            item(key = "savings") {
                SavingsSection(savings, onSavingsClick)
            }
        }
        // While the prompt shows, every later item is suppressed by its `!showsNoGeoPrompt` check,
        // leaving only the header, savings and the prompt.
        if (showsNoGeoPrompt) {
            item(key = "store-no-geo") {
                StoreNoGeoSection(onEnableLocationClick, onChooseStoreClick)
            }
        } else if (state.shouldShowStoreShortcutsFirst()) {
            item(key = "store-shortcuts") {
                StoreShortcutsSection(state.storeShortcuts, onStoreShortcutClick)
            }
        }
        if (!showsNoGeoPrompt && featuredPromotions != null) {
            item(key = "featured-promotions") {
                featuredPromotions()
            }
        }
        // Has no condition besides the prompt check, so the gas-station item appears whenever the
        // prompt does not.
        if (!showsNoGeoPrompt) {
            item(key = "gas-station") {
                GasStationSection(state, onGasStationClick)
            }
        }
        // Coupons appear only when `shouldShowCoupons` allows it, so Empty or an empty Content
        // never reaches `CouponsSection`.
        if (!showsNoGeoPrompt && state.shouldShowCoupons()) {
            item(key = "coupons") {
                CouponsSection(state.coupons, onCouponClick, onCouponsAll, onCouponRetry)
            }
        }
        if (!showsNoGeoPrompt && state.promotionProducts.isNotEmpty()) {
            item(key = "promotion-products") {
                PromotionProductsSection(state.promotionProducts, onPromotionProductsAll, onPromotionProductClick)
            }
        }
        if (!showsNoGeoPrompt && state.isCatalogsModuleVisible) {
            item(key = "catalogs") {
                CatalogsSection(
                    state.catalogs,
                    onCatalogClick,
                    onCatalogsAll,
                    onCreateStoreListsClick,
                    onCatalogRetry,
                )
            }
        }
        if (!showsNoGeoPrompt && state.shouldShowStoreShortcutsLast()) {
            item(key = "store-shortcuts") {
                StoreShortcutsSection(state.storeShortcuts, onStoreShortcutClick)
            }
        }
        // Store information is the last row and follows the same prompt check as the other
        // sections.
        if (!showsNoGeoPrompt && shouldShowStoreInformation(state)) {
            item(key = "store-information") {
                StoreInformationSection(onOpeningHoursClick, onStoreServicesClick, onStoreContactClick)
            }
        }
    }
}
