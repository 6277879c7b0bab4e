/*
 * Renders one MoreItem as a clickable Material card: its icon is centered above its title, and
 * every size, color, shape and spacing comes from AppTheme. A tap is passed straight to the
 * caller's onClick. The caller's modifier is applied first, so the minimum height and merged
 * semantics are added after whatever size or weight the parent gives.
 */
package app.services3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.services2.MoreItem
import app.theme.AppTheme

/**
 * The Card overload that takes onClick is marked experimental in Compose Material, so this opt-in
 * is required to call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServiceCard(
    onClick: () -> Unit,
    service: MoreItem,
    modifier: Modifier = Modifier,
) {
    // heightIn only sets a floor, so a card with a short title is never shorter than
    // cardMinHeight, while a longer title can still make it taller. Merging descendants makes the
    // card one accessibility node that is announced by its title.
    Card(
        modifier = modifier
            .heightIn(min = AppTheme.spacing.cardMinHeight())
            .semantics(mergeDescendants = true) {},
        shape = AppTheme.shapes.cardShape(),
        backgroundColor = AppTheme.colors.background,
        elevation = AppTheme.spacing.cardElevation(),
        onClick = onClick,
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.itemSpacing(),
                vertical = AppTheme.spacing.contentPadding()
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no description because the merged title below already labels the card.
            Image(
                modifier = Modifier.size(AppTheme.spacing.iconSize()),
                painter = painterResource(service.iconRes),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
            // Up to three lines are shown, and any further text is cut off with an ellipsis. This
            // limits how tall a long title can make the card.
            Text(
                text = stringResource(service.titleRes),
                style = AppTheme.extendedTypography.cardTitleStyle(),
                color = AppTheme.extendedColors.cardTitleColor(),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
        }
    }
}
