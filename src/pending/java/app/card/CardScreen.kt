package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.ui3.StyledCard
import com.evverel.sfc.R
import com.evverel.sfc.navigation.CardSettingsDirections

@Composable
private fun CyroNiaCard(cardId: String, showBanner: Boolean, previousScreen: String) {
    StyledCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.header_anticipate_payments),
                style = AppTypography.getSubtitleStyle()
            )

            // The action label is only shown when showBanner is set.
            showCardBanner(
                title = stringResource(R.string.anticipate_desc),
                subtitle = "",
                actionLabel = if (showBanner) stringResource(R.string.change) else ""
            ) {
                // Runs only when the banner's action is used; cardId is passed as the receiver of
                // the extension, so it becomes the first navigation argument.
                cardId.navigateToChangePayment(previousScreen)
            }
        }
    }
}

private fun String.navigateToChangePayment(previousScreen: String) {
    // The receiver string is the card id; previousScreen is forwarded so the target screen knows
    // where it was opened from.
    CardSettingsDirections.navigateToCyroNiaScreen(this, previousScreen)
}

@Composable
private fun TitleWithSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(id = R.string.tag_first), style = AppTypography.getCaptionBoldStyle())
            // A padded Spacer adds 8.dp on each side, giving about 16.dp between the tag and its
            // text.
            Spacer(modifier = Modifier.padding(8.dp))
            Text(text = title, style = AppTypography.getBodySmallStyle())
        }
        // An empty subtitle drops the whole second row, tag included, so no orphan tag label is
        // shown.
        if (subtitle.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(id = R.string.tag_second), style = AppTypography.getCaptionBoldStyle())
                Spacer(modifier = Modifier.padding(8.dp))
                Text(text = subtitle, style = AppTypography.getBodySmallStyle())
            }
        }

    }
}
