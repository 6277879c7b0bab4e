/*
 * Draws a full-width horizontal banner whose icon, colors and text all come from a BannerType
 * value. Banner calls five composable extension functions on BannerType, each a when over Info,
 * Warning and Custom. Info and Warning take fixed theme, palette or resource values, while Custom
 * carries its own. These extensions read AppTheme, stringResource or vectorResource, so they can
 * only be called during composition. The preview shows one banner of each kind.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BusAlert
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import resources.Drawables
import resources.StringRes2 as Strings

@Composable
fun Banner(type: BannerType, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the color fills the padded area and only
    // the icon and text are inset.
    Row(
        modifier = modifier.fillMaxWidth().background(color = type.backgroundColor()).padding(AppTheme.spacing.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes the icon decorative for accessibility services, so the
        // text next to it carries the meaning.
        Icon(imageVector = type.icon(), contentDescription = null, modifier = Modifier.size(AppTheme.spacing.iconSize), tint = type.iconTint())
        Text(text = type.string(), color = type.contentColor(), style = AppTheme.typography.body1)
    }
}

@Preview(showBackground = true)
@Composable
fun BannerPreview() {
    Column(
        modifier = Modifier.padding(AppTheme.spacing.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Banner(BannerType.Info, modifier = Modifier.fillMaxWidth())
        Banner(BannerType.Warning, modifier = Modifier.fillMaxWidth())
        Banner(BannerType.Custom(
            "Custom Banner",
            Icons.Default.BusAlert,
            AppTheme.extendedColors.accent,
            AppTheme.extendedColors.highlight.copy(alpha = 0.1f),
            AppTheme.extendedColors.textPrimary
        ), modifier = Modifier.fillMaxWidth())
    }
}

/**
 * This when is an expression with no else branch, so it compiles only while these three cases
 * cover every BannerType. A new subtype must get a branch here and in each of the four functions
 * below.
 */
@Composable
fun BannerType.backgroundColor(): Color =
    when (this) {
        BannerType.Info -> AppTheme.extendedColors.infoBackground
        BannerType.Warning -> ColorPalette.peach
        is BannerType.Custom -> backgroundColor
    }

@Composable
fun BannerType.contentColor(): Color =
    when (this) {
        // Info and Warning share the same text color, so only Custom can change it.
        BannerType.Info -> AppTheme.extendedColors.textPrimary
        BannerType.Warning -> AppTheme.extendedColors.textPrimary
        is BannerType.Custom -> contentColor
    }

@Composable
fun BannerType.icon(): ImageVector =
    when (this) {
        BannerType.Info -> Icons.Default.Info
        // Warning loads its icon from a drawable resource during composition, while Info uses a
        // built-in material icon.
        BannerType.Warning -> ImageVector.vectorResource(Drawables.warning)
        is BannerType.Custom -> icon
    }

@Composable
fun BannerType.iconTint(): Color =
    when (this) {
        BannerType.Info -> AppTheme.extendedColors.infoIcon
        BannerType.Warning -> ColorPalette.orange
        is BannerType.Custom -> iconTint
    }

@Composable
fun BannerType.string(): String =
    when (this) {
        // Info and Warning text is looked up from string resources, so it follows the app's
        // locale. A Custom title is shown exactly as passed.
        BannerType.Info -> stringResource(Strings.infoBanner)
        BannerType.Warning -> stringResource(Strings.warningBanner)
        is BannerType.Custom -> title
    }
