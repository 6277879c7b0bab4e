/*
 * Builds an error card with an icon and one-line title, a body message, and a button that hands
 * taps back to the caller through onTryAgainClick. Its title and message come from fixed string
 * resources, so only the retry action and the card's modifier and shape vary per call. The card
 * does not track retry or error state itself.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.ButtonDefaults2
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableIds
import app.resourceids.StringIds

@Composable
fun ErrorMessage(
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(10.dp),
) {
    // Background and border come before padding, so the 16dp padding sits inside the border. Both
    // use the same shape, so their corners line up for any shape passed in.
    Column(
        modifier = modifier
            .background(AppColors.getColor49(), shape)
            .border(1.dp, AppColors.getColor47(), shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The icon keeps its natural size while the title takes the remaining width, with 12dp
        // between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                imageVector = ImageVector.vectorResource(DrawableIds.errorIcon),
                contentDescription = ""
            )
            // weight(1f) bounds the title to the space left after the icon, so maxLines = 1 with
            // Ellipsis truncates a long title instead of pushing the row wider.
            Text(
                text = stringResource(StringIds.errorTitle),
                modifier = Modifier.weight(1f),
                color = AppColors.getColor52(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.getSubtitleStyle()
            )
        }
        // No maxLines is set here, so the message wraps onto as many lines as it needs.
        Text(
            text = stringResource(StringIds.errorMessage),
            color = AppColors.getColor52(),
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.getBaseTextStyle()
        )
        // This button is the card's only interactive element, and each click calls onTryAgainClick
        // directly.
        TextButton(
            onClick = onTryAgainClick,
            content = ButtonDefaults2.tryAgainContent()
        )
    }
}
