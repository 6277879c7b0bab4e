/*
 * Renders a tappable contact card as a row: a themed icon on the left and a column with a title
 * over a subtitle on the right. A single modifier chain on the row handles the shadow, clipping,
 * click handling, background and inner padding, so callers only supply content and an optional
 * click callback. A preview composes two cards with drawable resources and private click handlers
 * to show them stacked.
 */
package app.ui7

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import app.resources.R
import app.theme.AppTheme

/**
 * Contact Item Component
 * 
 * Interactive card component that displays contact information with an icon, title, and subtitle.
 * 
 * Features:
 * - Shadow with extended colors
 * - Clipped shape with background color
 * - Click interaction with optional callback
 * - Icon with description for accessibility
 * - Text content with title (H4 + primary) and subtitle (Caption + onBackground)
 * - Layout with medium padding and large spacing between elements
 * - Vertical arrangement with small spacing between texts
 */

@Composable
fun ContactItem(
    icon: Painter,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { }
) {
    // The small spacing value is reused as the shadow elevation, so changing the theme's small
    // spacing also changes the shadow depth.
    val elevation = AppTheme.spacing.small

    // Modifier order matters here. The caller's modifier comes first, so anything it adds wraps
    // the whole card. The shadow comes before clip, so it is drawn outside the clipped shape.
    // Clickable comes after clip, so the ripple stays inside the card corners. Background then
    // fills the clipped area. Padding is last, so it insets only the content and the whole card
    // stays tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = elevation,
                shape = AppTheme.shapes.card,
                ambientColor = AppTheme.extendedColors.onBackground,
                spotColor = AppTheme.extendedColors.onBackground
            )
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
            .background(AppTheme.colors.background)
            .padding(all = AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is reused as the icon's content description for accessibility services.
        Image(
            painter = icon,
            contentDescription = title,
            modifier = Modifier.size(size = AppTheme.spacing.extraLarge)
        )

        // The column takes its own content size; the row's large spacedBy gap is what separates it
        // from the icon.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = AppTheme.extendedColors.primary,
                style = AppTheme.typography.h4
            )
            Text(
                text = subtitle,
                color = AppTheme.extendedColors.onBackground,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * showBackground draws a default background behind the preview.
 */
@Preview(
    showBackground = true
)
@Composable
fun ContactItemPreview() {
    Column(
        modifier = Modifier
            .padding(all = AppTheme.spacing.large)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        horizontalAlignment = Alignment.Start
    ) {
        // Each card gets its icon from painterResource and a function reference as its click
        // callback.
        ContactItem(
            icon = painterResource(R.drawable.ic_whatsapp),
            title = "Envía por Whatsapp",
            subtitle = "600 123 456",
            onClick = ::onWhatsappClick
        )
        ContactItem(
            icon = painterResource(R.drawable.ic_phone),
            title = "Haz una llamada",
            subtitle = "91 123 45 67",
            onClick = ::onCallClick
        )
    }
}

private fun onWhatsappClick() {
}

private fun onCallClick() {
}
