/*
 * Draws one selectable shop entry as a bordered card: a round selection indicator, the shop name
 * and address, and a distance badge. The caller owns the selection state. A tap only calls
 * onSelectShop, and the caller is expected to pass a new `selected` value back in. That value then
 * drives the animated indicator and border colors and the size of the inner dot. The preview shows
 * the selected state inside ProvideAppTheme.
 */
package app.consent5

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.theme.AppTheme
import app.theme.ProvideAppTheme
import app.ui.colorpalette.ColorPalette

@Composable
fun ShopListItem(
    name: String,
    address: String,
    distance: String,
    selected: Boolean,
    onSelectShop: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Animates toward the selected or unselected extended color whenever `selected` changes. It
    // fills the indicator circle and its border, not the card.
    val backgroundColor by animateColorAsState(
        if (selected) {
            AppTheme.extendedColors.selected
        } else {
            AppTheme.extendedColors.unselected
        }
    )
    // Has the same targets as backgroundColor but is kept as a separate state because it outlines
    // the whole card.
    val borderColor by animateColorAsState(
        if (selected) {
            AppTheme.extendedColors.selected
        } else {
            AppTheme.extendedColors.unselected
        }
    )
    // The card background stays the theme background in both states, so only the border color
    // shows selection. Clipping before clickable keeps the touch area and ripple inside the card
    // shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .clickable {
                // The item stores no selection of its own; without the caller updating `selected`,
                // tapping changes nothing visible.
                onSelectShop()
            },
        shape = AppTheme.shapes.card,
        backgroundColor = AppTheme.colors.background,
        border = BorderStroke(1.dp, borderColor),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.spacing.large),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.Top
        ) {
            // Round selection indicator with an inner dot that grows when selected
            Box(
                modifier = Modifier
                    .size(AppTheme.spacing.large)
                    .background(backgroundColor, CircleShape)
                    .border(
                        width = 1.dp,
                        color = backgroundColor,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The dot is painted in the card background color, so it reads as a hole in the
                // colored circle. Its size switches at once between extraSmall and tiny, while the
                // colors animate.
                Box(
                    modifier = Modifier
                        .size(
                            if (selected) {
                                AppTheme.spacing.extraSmall
                            } else {
                                AppTheme.spacing.tiny
                            }
                        )
                        .background(color = AppTheme.colors.background, CircleShape)
                )
            }
            // Weight 1f gives the text column whatever width the indicator and badge leave, so
            // long names and addresses wrap instead of pushing the badge out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xxSmall),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    color = AppTheme.extendedColors.textPrimary,
                    style = AppTheme.extendedTypography.title
                )
                Text(
                    text = address,
                    color = Color.Gray,
                    style = AppTheme.extendedTypography.body
                )
            }
            // The badge uses fixed palette colors rather than theme colors, so it looks the same
            // whether or not the item is selected.
            Surface(
                shape = AppTheme.shapes.badge,
                color = ColorPalette.amber,
                border = BorderStroke(1.dp, ColorPalette.lavender),
                elevation = 0.dp
            ) {
                // The distance string is shown exactly as given; any units or rounding come from
                // the caller.
                Text(
                    text = distance,
                    modifier = Modifier.padding(
                        horizontal = AppTheme.spacing.small,
                        vertical = AppTheme.spacing.extraSmall
                    ),
                    color = AppTheme.extendedColors.textPrimary,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ShopListItemPreview() {
    ProvideAppTheme {
        // Uses selected = true to preview the filled indicator and colored border; the tap handler
        // does nothing here.
        ShopListItem(
            name = "Sample Shop",
            address = "1 Example Street, Springfield",
            distance = "7.1 miles away",
            selected = true,
            onSelectShop = {}
        )
    }
}
