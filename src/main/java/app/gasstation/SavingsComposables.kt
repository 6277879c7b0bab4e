/*
 * Renders a savings section from a GasStationSavingsUiModel. When the model reports savings, it
 * shows a label that pairs the optional club message with the logo, then a caption for any
 * non-blank extra message. SavingsLabel picks a side-by-side row or a stacked column from the
 * isLargeFontScale flag. SavingsSection reads that flag from the current density's font scale
 * unless the caller passes it.
 */
package app.gasstation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import app.ui.fuel.GasStationSavingsUiModel
import com.vellarix.crfmobile.R

/**
 * The logo size comes from theme spacing, so it does not grow with the font scale.
 */
@Composable
private fun ClubLogo() {
    Image(
        painter = painterResource(R.drawable.club_carrefour_vienes),
        contentDescription = stringResource(R.string.gas_station_club_logo_accessibility),
        modifier = Modifier.size(AppTheme.spacing.logoWidth(), AppTheme.spacing.logoHeight())
    )
}

/**
 * A null message leaves only the logo, in either layout.
 */
@Composable
private fun SavingsLabel(message: String?, isLargeFontScale: Boolean) {
    // Large font scales stack the message above the logo instead of placing them side by side
    if (isLargeFontScale) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing()),
            horizontalAlignment = Alignment.End
        ) {
            // End alignment puts the logo at the right edge, while the text fills the width
            // itself.
            message?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.extendedTypography.labelStyle()
                )
            }
            ClubLogo()
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the message the width left over after the logo, so long text wraps
            // instead of pushing the logo out.
            message?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.extendedTypography.labelStyle()
                )
            }
            ClubLogo()
        }
    }
}

/**
 * The box fills the width so the background spans the whole section even when the text is short.
 */
@Composable
private fun Caption(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.ash, AppTheme.shapes.captionShape())
            .padding(AppTheme.spacing.contentSpacing()),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = AppTheme.extendedTypography.captionStyle()
        )
    }
}

/**
 * A font scale of 1.5 or more switches to the stacked layout, and callers can pass the flag to
 * force either layout.
 */
@Composable
fun SavingsSection(
    savings: GasStationSavingsUiModel,
    isLargeFontScale: Boolean = LocalDensity.current.fontScale.isLargeFontScale()
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // Without savings the column stays empty, so neither the label nor the caption appears.
        if (savings.hasSavings()) {
            SavingsLabel(
                message = savings.clubMessage,
                isLargeFontScale = isLargeFontScale
            )
            // A null, empty or whitespace-only extra message produces no caption.
            savings.extraSavingMessage
                ?.takeIf { it.isNotBlank() }
                ?.let { Caption(text = it) }
        }
    }
}
