/*
 * Builds a reusable home-screen section made of a header row, a horizontally snapping lazy row of
 * caller-rendered items and an optional footer, plus a preview that stacks four such sections. The
 * carousel creates one LazyListState and shares it with the snap fling behavior, the optional
 * auto-scroll effect and the LazyRow, so all three act on the same scroll position. Item
 * rendering, item keys and the footer are passed in as lambdas, and the preview takes them from
 * HomeSectionContents. Whether a footer is given decides the vertical spacing around the header
 * and below the row.
 */
package app.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.home5.SavingsStatus
import resources.StringRes2 as StringRes
import app.screens2.HeaderRow
import app.theme.AppTheme
import app.theme.ProvideAppTheme
import app.ui.colorpalette.ColorPalette

import kotlinx.coroutines.delay

/**
 * Section with a header row and a horizontally snapping row of items,
 * optionally followed by a footer.
 */
@Composable
fun <T> itemsCarousel(
    title: String,
    items: List<T>,
    modifier: Modifier = Modifier,
    actionText: String = "",
    key: ((T) -> Any)? = null,
    onActionClick: (() -> Unit)? = null,
    autoScroll: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the same state drives snapping,
    // auto-scrolling and the row itself.
    val listState = rememberLazyListState()

    // Keyed on autoScroll and items.size, so toggling auto-scroll or changing the item count
    // cancels the running loop and starts again from index 1. A new list with the same size does
    // not restart it.
    LaunchedEffect(autoScroll, items.size) {
        // There is nothing to advance through when auto-scroll is off or the list has zero or one
        // item.
        if (!autoScroll || items.size <= 1) return@LaunchedEffect
        // Advance one item every 4 seconds until the last one has been shown
        for (index in 1 until items.size) {
            // The wait comes before each scroll. With 5 items the loop scrolls to indices 1, 2, 3
            // and 4, then stops on the last item without wrapping back to the start.
            delay(4000L)
            // This suspends until the animation finishes, so each step takes 4 seconds plus the
            // animation time.
            listState.animateScrollToItem(index)
        }
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The vertical padding is itemSpacing when there is no footer and the larger
        // sectionSpacing when a footer follows.
        HeaderRow(
            title,
            Modifier.padding(
                horizontal = AppTheme.spacing.contentPadding,
                vertical = if (footer == null) AppTheme.spacing.itemSpacing else AppTheme.spacing.sectionSpacing,
            ),
            actionText,
            onActionClick,
        )

        // The fling behavior is built on the same listState, so a swipe settles on an item
        // boundary.
        LazyRow(
            flingBehavior = rememberSnapFlingBehavior(listState),
            contentPadding = PaddingValues(horizontal = AppTheme.spacing.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = if (footer == null) AppTheme.spacing.contentPadding else AppTheme.spacing.sectionSpacing
                ),
            state = listState,
        ) {
            // With a null key, items are identified by position. A key lambda must return a
            // distinct value for every item in the list.
            items(items, key = key) { item ->
                itemContent(item)
            }
        }

        // The footer is drawn under the row and centered horizontally by the Column's alignment.
        footer?.invoke()
    }
}

/**
 * Stacks four carousels in a vertically scrollable column inside ProvideAppTheme, so the AppTheme
 * spacing and colors resolve.
 */
@Preview
@Composable
internal fun PromoPreview() {

    // Sample offers for the card-style carousel, each with a label and an image URL.
    val offers = listOf(
        PreviewOffer(
            "3x2",
            "https://static.shop.example/hd_350x_/img_pim_food/000964_00_1.jpg"
        ),
        PreviewOffer(
            "2x1 acumula",
            "https://static.shop.example/hd_350x_/img_pim_food/030644_00_1.jpg"
        ),
        PreviewOffer(
            "5 € de dto.",
            "https://static.shop.example/hd_350x_/img_pim_food/442970_00_1.jpg"
        ),
        PreviewOffer(
            "50 % de dto.",
            "https://static.shop.example/hd_350x_/img_pim_food/965251_00_1.jpg"
        ),
        PreviewOffer(
            "-1€",
            "https://static.shop.example/hd_350x_/img_pim_food/755796_00_1.jpg"
        ),
    )

    // Sample coupons, each with two lines of text, an image, an icon and a SavingsStatus.
    val coupons = listOf(
        CouponOffer(
            "Exclusivo súper online\nHasta el 13 de julio",
            "https://static.shop.example/crs/cdn_static/promo-content/Shop/landings-promocionales/20260615_Jardin/M5.jpg",
            "https://cdn-icons-png.flaticon.com/512/9054/9054143.png",
            SavingsStatus.ExpiringSoon
        ),
        CouponOffer(
            "Sillas rebajadas\nHasta el 28 de junio",
            "https://static.shop.example/crs/cdn_static/promo-content/Shop/landings-promocionales/20260615_Jardin/M6.jpg",
            "https://cdn-icons-png.flaticon.com/512/9054/9054135.png",
            SavingsStatus.New
        ),
        CouponOffer(
            "50% que vuelve\nHasta el 13 de julio",
            "https://static.shop.example/crs/cdn_static/promo-content/Shop/landings-promocionales/20260615_Jardin/M7.jpg",
            "https://cdn-icons-png.flaticon.com/512/9054/9054496.png",
            SavingsStatus.Default
        ),
        CouponOffer(
            "Pérgolas de jardín\nHasta el 2 de julio",
            "https://static.shop.example/crs/cdn_static/promo-content/Shop/landings-promocionales/20260615_Jardin/M8.jpg",
            "https://cdn-icons-png.flaticon.com/128/9054/9054183.png",
            SavingsStatus.ExpiringSoon
        ),
    )

    // Sample leaflet rows, each with a title, a subtitle and an image.
    val leaflets = listOf(
        ContactRow(
            "3x2",
            "Selección de supermercado",
            "https://viewer-ui-files.shop.example/7945e515-84a2-4197-9347-8cc806e6a9d0/29153/1/3206779.jpg"
        ),
        ContactRow(
            "AIRE ACONDICIONADO",
            "Hasta el 2 de julio",
            "https://viewer-ui-files.shop.example/cd3a1c5c-e8e0-4ca6-abd9-0d769d442ddd/29152/1/3069744.jpg"
        ),
        ContactRow(
            "REBAJAS",
            "Hasta -50% de descuento",
            "https://viewer-ui-files.shop.example/20d99fc2-d104-4425-93e7-3d895b17a5d0/29145/1/3131341.jpg"
        ),
        ContactRow(
            "MEGA AHORRO",
            "-15% en televisores 48\"+",
            "https://viewer-ui-files.shop.example/98eb85e1-55ca-4956-9411-7a0e2b5fcfbf/29539/1/3224258.jpg"
        ),
    )

    ProvideAppTheme {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The items list is empty, so emptySectionItem is never invoked. Only the header, an
            // empty row and the footer are shown.
            itemsCarousel(
                title = stringResource(StringRes.emptyTitle),
                items = listOf<ProductCardDto>(),
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(vertical = AppTheme.spacing.contentPadding),
                footer = HomeSectionContents.paddedRowContent,
                itemContent = HomeSectionContents.emptySectionItem,
            )

            // There is no footer and no action text, so the header uses itemSpacing and the row
            // uses contentPadding below it.
            itemsCarousel<PreviewOffer>(
                title = "Mis 16 productos en promoción",
                items = offers,
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(vertical = AppTheme.spacing.contentPadding),
                itemContent = HomeSectionContents.cardItem
            )

            // This modifier sets only a background and no vertical padding, so the spacing comes
            // entirely from the header and row padding.
            itemsCarousel<CouponOffer>(
                title = "Mis cupones",
                items = coupons,
                modifier = Modifier
                    .background(ColorPalette.blueBackground),
                actionText = "Ver todos",
                onActionClick = {},
                itemContent = HomeSectionContents.textItem,
            )

            // A footer is passed here, so both the header and the row use sectionSpacing.
            itemsCarousel<ContactRow>(
                title = "Mis folletos",
                items = leaflets,
                modifier = Modifier
                    .background(ColorPalette.coral),
                actionText = "Ver todos",
                onActionClick = {},
                footer = HomeSectionContents.createListsRow,
                itemContent = HomeSectionContents.folletoItem,
            )
        }
    }

}
