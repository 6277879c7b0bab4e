/*
 * Renders a fixed-width, clickable card with a cropped remote image above an optional one-line
 * title and description, all centered. The outer Card holds the click handler and merges its
 * children's semantics into one button. That button's label is built from the same title and
 * description text that is drawn. Blank strings count as absent throughout: a blank URL becomes a
 * null image model, and a blank title or description line is not drawn.
 */
package app.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil3.compose.AsyncImage

/**
 * Label example: title "Dune" with null description gives "Dune"; adding description "Sci-fi"
 * gives "Dune. Sci-fi"; if both are blank, the label is an empty string.
 */
@Composable
fun ImageCard(
    title: String,
    imageUrl: String,
    description: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clip comes before clickable in the chain, so the click area and its indication follow the
    // rounded medium shape, not the rectangular bounds.
    Card(
        modifier = modifier
            .width(AppTheme.spacing.cardWidth)
            .clip(AppTheme.shapes.medium)
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) {
                // Announce the non-blank title and description as one label
                contentDescription = listOfNotNull(title, description)
                    .filter { it.isNotBlank() }
                    .joinToString(separator = ". ")
                // Role.Button makes accessibility services announce the merged card as a button.
                role = Role.Button
            },
        shape = AppTheme.shapes.medium,
        backgroundColor = AppTheme.colors.background,
        elevation = AppTheme.spacing.elevation,
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.medium,
                vertical = AppTheme.spacing.medium,
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This Surface gives the image its own small shape and elevation, reusing
            // spacing.medium as the elevation amount.
            Surface(
                shape = AppTheme.shapes.small,
                elevation = AppTheme.spacing.medium,
            ) {
                // The image's contentDescription is null, so the card's merged label is what gets
                // announced for the image.
                AsyncImage(
                    model = if (imageUrl.isBlank()) {
                        null
                    } else {
                        imageUrl
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .clip(AppTheme.shapes.small)
                        .size(width = 135.dp, height = 192.dp),
                    contentScale = ContentScale.Crop
                )
            }

            // This inner column spaces the two text lines with spacing.small, tighter than the
            // large gap that separates them from the image.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The check runs on title itself, so the Text shows the original string.
                title.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = title,
                        color = AppTheme.extendedColors.text,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.extendedTypography.titleStyle,
                    )
                }

                // A null description and a blank one are both skipped here, matching the label
                // filter above.
                description?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        color = AppTheme.extendedColors.text,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.extendedTypography.bodyStyle,
                    )
                }
            }
        }
    }
}
