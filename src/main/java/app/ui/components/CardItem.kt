/*
 * Draws a summary of a CardSummary inside a StyledCard, with an optional clickable settings row.
 * CardItem picks the layout. With the row, the card details go into the header slot and the
 * settings row into the body. Without it, the details fill the body alone. CardContentItem shows
 * the card image, short number, role, an icon button and a status line. It dims the image when the
 * status text differs from the active value.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.billing.model.CardSummary
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.Spacers
import app.ui3.StyledCard

import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

/**
 * onSettingsRowClick defaults to doNothing, so callers that hide the row can leave it out.
 * onCardSettingsClick has no default and goes to the icon button in the details row.
 */
@Composable
fun CardItem(
    card: CardSummary,
    showSettingsRow: Boolean = true,
    onCardSettingsClick: () -> Unit,
    onSettingsRowClick: () -> Unit = ::doNothing
) {
    // When showSettingsRow is false, onSettingsRowClick is never used.
    if (showSettingsRow) {
        StyledCard(
            header = { CardContentItem(card, onCardSettingsClick) },
            body = { SettingsRowContent(onSettingsRowClick) },
        )
    } else {
        StyledCard(
            body = { CardContentItem(card, onCardSettingsClick) }
        )
    }
}

/**
 * No-op handler that serves as the default for onSettingsRowClick.
 */
private fun doNothing() { }

@Composable
private fun SettingsRowContent(onClick: () -> Unit) {
    // clickable comes before padding in the chain, so taps on the 16dp padding also fire onClick.
    // Swapping the order would shrink the tap area to the inner content.
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(16.dp).fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(ResourceIds.settingsRowLabel),
            color = AppColors.color3,
            style = AppTypography.titleStyle,
            modifier = Modifier.padding(end = 12.dp)
        )
        Image(
            painter = painterResource(AppDrawables.settingsIcon),
            contentDescription = null
        )
    }
}

@Composable
private fun CardContentItem(card: CardSummary, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The Box stacks the overlay Canvas on the image. With CenterStart alignment the 44dp
        // overlay sits centred on the 50dp image, leaving (50 - 44) / 2 = 3dp uncovered at the top
        // and bottom.
        Box(contentAlignment = Alignment.CenterStart) {
            Image(
                painter = painterResource(card.cardImageResource),
                contentDescription = null,
                modifier = Modifier.height(50.dp).width(70.dp)
            )

            // Dim the card image unless the card is active
            if (card.statusText != "Activa") {
                // The check is an exact string comparison, so any other casing or wording of the
                // status dims the image.
                Canvas(
                    modifier = Modifier.height(44.dp).width(70.dp)
                ) {
                    // Without an explicit size, drawRoundRect fills the whole 70x44dp Canvas. It
                    // paints color12 at 60% alpha, and the 2dp corner radius is converted to
                    // pixels with the current density.
                    drawRoundRect(
                        color = AppColors.color12.copy(alpha = 0.6f),
                        cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text(
                    text = card.shortNumber,
                    color = AppColors.color3,
                    style = AppTypography.titleStyle
                )
                Spacers.spacerWidth(4)
                Text(
                    text = card.roleText,
                    color = AppColors.color3,
                    fontWeight = FontWeight.W400,
                    fontSize = 16.sp
                )
                // The weighted Spacer takes the row's leftover width, which pushes the icon button
                // to the end edge.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = onClick, modifier = Modifier.size(24.dp), content = CardComposables.previewCardIcon)
            }
            Spacers.spacerHeight(4)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // padding sits inside the 24dp size, so the icon draws in 24 - 8 = 16dp of width
                // with an 8dp gap before the status text.
                Image(
                    painter = painterResource(card.cardStatusIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).padding(end = 8.dp)
                )
                Text(
                    text = card.statusText,
                    color = AppColors.color20,
                    style = AppTypography.bodySmallStyle
                )
            }
        }
    }
}
