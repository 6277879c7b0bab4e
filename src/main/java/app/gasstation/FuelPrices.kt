/*
 * Renders a fuel price section: a heading, a caption with the pump count, and one card per price
 * model. FuelPriceSection walks the list and hands each model to PriceCard. PriceCard picks an
 * accent color, builds one spoken description for the whole card, and places PriceBadge and
 * PriceLabelRow side by side or stacked, depending on the font scale. No state is kept; every
 * value is derived again from the models and the current density on each composition.
 */
package app.gasstation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import app.ui.fuel.AccentColor
import app.ui.fuel.GasPriceUiModel
import app.ui3.autoSizeStringText
import com.vellarix.crfmobile.R

@Composable
private fun PriceBadge(price: GasPriceUiModel, color: Color, modifier: Modifier = Modifier) {
    // The circle's size comes from the current font scale through scaledIconSize, so it is
    // recomputed whenever the user's text size changes.
    val iconSize = LocalDensity.current.fontScale.scaledIconSize()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The modifiers apply in order: fixed size, then a border on that outer edge, then inner
        // padding, which keeps the badge text off the ring.
        Box(
            modifier = Modifier
                .size(iconSize)
                .border(AppTheme.spacing.extraSmall, color, CircleShape)
                .padding(AppTheme.spacing.tiny),
            contentAlignment = Alignment.Center
        ) {
            // The badge text gets a 5.sp to 12.sp range to fit the fixed circle, and the accent is
            // copied into its style so the text matches the ring.
            autoSizeStringText(
                text = price.badge,
                fontSize = 5.sp,
                maxFontSize = 12.sp,
                style = AppTheme.extendedTypography.badge.copy(color = color)
            )
        }
        // The fuel type reuses the badge style but takes the accent color, and may wrap to two
        // lines.
        Text(
            text = price.type,
            color = color,
            maxLines = 2,
            style = AppTheme.extendedTypography.badge
        )
    }
}

@Composable
private fun PriceLabelRow(price: GasPriceUiModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = price.price,
            style = AppTheme.extendedTypography.price
        )
        Text(
            text = price.discountedPrice,
            style = AppTheme.extendedTypography.label.copy(
                fontSize = 18.sp
            )
        )
    }
}

@Composable
private fun PriceCard(price: GasPriceUiModel) {
    // The four arguments fill the string resource's placeholders in this order: type, badge,
    // price, discounted price.
    val contentDescription = stringResource(
        R.string.gas_station_fuel_price_accessibility,
        price.type,
        price.badge,
        price.price,
        price.discountedPrice
    )
    // With no else branch, this expression compiles only while these four cases cover every
    // AccentColor value.
    val accent = when (price.accent) {
        AccentColor.Green -> Color(0xFF088036)
        AccentColor.LightGreen -> Color(0xFF40AA60)
        AccentColor.Gray -> Color(0xFF666666)
        AccentColor.Black -> Color.Black
    }
    val isLargeFont = LocalDensity.current.fontScale.isLargeFontScale()

    // The card background is the accent, and the white inner Column covers it except for its
    // padding. A large start padding against extraSmall elsewhere leaves a thick accent stripe on
    // the left and thin edges on the other sides. mergeDescendants makes screen readers treat the
    // card as one node with the combined description.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
        shape = AppTheme.shapes.card,
        backgroundColor = accent,
        elevation = AppTheme.spacing.cardElevation
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.spacing.large,
                    top = AppTheme.spacing.extraSmall,
                    end = AppTheme.spacing.extraSmall,
                    bottom = AppTheme.spacing.extraSmall
                )
                .background(
                    color = Color.White,
                    shape = AppTheme.shapes.card
                )
                .padding(AppTheme.spacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // With a large font scale the badge and the prices are stacked instead of side by side.
            if (isLargeFont) {
                PriceBadge(price = price, color = accent)
                // In stacked mode the row fills the width, so SpaceEvenly spreads the two prices
                // across the card.
                PriceLabelRow(price = price, modifier = Modifier.fillMaxWidth())
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weights split the free width 1 to 1.4: in 240dp, the badge gets 100dp
                    // and the prices get 140dp.
                    PriceBadge(price = price, color = accent, modifier = Modifier.weight(1f))
                    PriceLabelRow(price = price, modifier = Modifier.weight(1.4f))
                }
            }
        }
    }
}

@Composable
fun FuelPriceSection(
    numberOfPumps: Int,
    prices: List<GasPriceUiModel>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.gas_station_fuel_prices_title),
            modifier = Modifier.semantics { heading() },
            style = AppTheme.extendedTypography.label
        )
        Text(
            text = stringResource(R.string.gas_station_number_pumps, numberOfPumps),
            modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
            color = ColorPalette.success,
            style = AppTheme.extendedTypography.caption
        )
        // Cards follow list order, one per entry; an empty list leaves only the heading and the
        // pump caption.
        prices.forEach { PriceCard(it) }
    }
}
