package app.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.balance.BalanceCard
import app.balance.BalanceStatus
import app.qr.ui.ArrowRowItem
import app.theme.AppTheme
import app.ui.card.CouponStatusCard
import app.ui.card.ImageCard
import app.ui.card.ProductCard
import app.ui.colorpalette.ColorPalette

/**
 * Holds composable lambdas that are handed to home sections as header rows or per-item content.
 */
object HomeSectionContents {
    /**
     * The row is padded on both sides by the horizontal spacing and on top by the vertical
     * spacing, with no bottom padding.
     */
    val paddedRowContent = @Composable {
        Row(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.horizontal)
                .padding(top = AppTheme.spacing.vertical),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The status is always Empty here, so the card never reflects a real balance.
            BalanceCard.StatusCard(
                status = BalanceStatus.Empty
            )

        }
    }

    /**
     * The coupon argument is ignored, so each item rendered with this lambda draws nothing.
     */
    val emptySectionItem: @Composable LazyItemScope.(PreviewCoupon) -> Unit = { _ ->
        // Renders nothing
    }

    /**
     * Only the product's title and imageUrl reach the card; any other fields are ignored.
     */
    val cardItem: @Composable LazyItemScope.(PreviewPromotionProduct) -> Unit = { it ->
        ProductCard(
            productName = it.title,
            productImage = it.imageUrl,
        )
    }

    /**
     * The coupon's imageUrl is the card's picture and its validity text the card's text; the card
     * is always shown active here.
     */
    val textItem: @Composable LazyItemScope.(PreviewCoupon) -> Unit = { it ->
        CouponStatusCard.statusCard(
            imageUrl = it.imageUrl,
            validityText = it.validityText,
            status = it.status,
            isActive = true
        )
    }

    /**
     * The single padding value is applied to all four sides, so the vertical padding also uses the
     * horizontal spacing.
     */
    val createListsRow = @Composable {
        Row(
            modifier = Modifier.padding(AppTheme.spacing.horizontal),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The click handler is empty, so tapping the arrow row has no effect.
            ArrowRowItem.ArrowRow(title = "Crear listas de tienda", onClick = {})
        }
    }

    /**
     * The contact row's title, subtitle and imageUrl are passed unchanged to the image card.
     */
    val folletoItem: @Composable LazyItemScope.(ContactRow) -> Unit = { item ->
        ImageCard(
            title = item.title,
            subtitle = item.subtitle,
            imageUrl = item.imageUrl,
        )
    }

    /**
     * This has the same layout and title as createListsRow, and it is the header that
     * brochuresSection uses.
     */
    val createListsRowAlt = @Composable {
        Row(
            modifier = Modifier.padding(AppTheme.spacing.horizontal),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ArrowRowItem.ArrowRow(title = "Crear listas de tienda", onClick = {})
        }
    }

    /**
     * This uses the same mapping as folletoItem, and it is the item content that brochuresSection
     * passes.
     */
    val folletoItemAlt: @Composable LazyItemScope.(ContactRow) -> Unit = { item ->
        ImageCard(
            title = item.title,
            subtitle = item.subtitle,
            imageUrl = item.imageUrl,
        )
    }

    val brochuresSection = @Composable {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The items list is always empty here, so folletoItemAlt gets no data from this call.
            ItemsRowSection(
                sectionTitle = "Mis folletos",
                items = emptyList<ContactRow>(),
                sectionBackround = Modifier.background(ColorPalette.coral),
                rightLinkToSection = "Ver todos",
                onRightLinkToSection = {},
                headerSlot = createListsRowAlt,
                itemContent = folletoItemAlt,
            )
        }

    }
}
