/*
 * Draws a coupon as a clickable Card, with its image loaded asynchronously by Coil above the
 * validity text, using the theme's card shape and small spacing.
 */
package app.ui.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.home5.SavingsStatus
import app.theme.AppTheme
import coil.compose.AsyncImage

/** One coupon of the home's coupon pager: its image and validity; an inactive coupon is dimmed. */
@Composable
fun CouponCard(
    imageUrl: String,
    validityText: String,
    status: SavingsStatus,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // alpha comes before clickable and only changes how the card is drawn, so a dimmed coupon at
    // 0.5 alpha still receives clicks.
    Card(
        modifier = modifier.alpha(if (isActive) 1f else 0.5f).clickable(onClick = onClick),
        shape = AppTheme.shapes.card,
    ) {
        Column {
            // The SavingsStatus constant's name serves as the image's content description, which
            // accessibility services read out.
            AsyncImage(model = imageUrl, contentDescription = status.name, modifier = Modifier.fillMaxWidth())
            Text(validityText, modifier = Modifier.padding(AppTheme.dimensions.spacingSmall))
        }
    }
}
