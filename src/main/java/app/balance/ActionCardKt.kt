/*
 * Builds a settings-style action card: a title and caption next to, or above, an illustration,
 * followed by a white elevated action row with a banner image overlapping its left side. One
 * content lambda holds the text column and is reused by both layouts, so the stacked and
 * side-by-side paths differ only in the container and in the modifier passed in. The onClick and
 * actionText arguments reach only the action row; the text block and illustration are not
 * clickable.
 */
package app.balance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.evverel.sfc.AppDrawables

/**
 * The default for stacked is read from the density at composition time, so a font scale of 1.3
 * gives the row layout and 1.5 gives the column layout.
 */
@Composable
fun ActionCard(
    title: String,
    description: String,
    actionText: String,
    onClick: () -> Unit = ::noOp,
    // With large font scales the illustration is placed below the text instead of beside it
    stacked: Boolean = LocalDensity.current.fontScale >= 1.5f,
    modifier: Modifier = Modifier
) {
    // Takes a modifier so each layout can size the text differently: full width when stacked, or
    // weighted in the row.
    val content: @Composable (Modifier) -> Unit = { modifier ->
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            Text(title, style = AppTheme.typography.h4)
            Text(description, style = AppTheme.extendedTypography.caption)
        }
    }
    // Padding is applied twice, so the top inset is medium plus small while the other sides get
    // medium; the background comes first so the ash fill covers the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.ash,
                shape = AppTheme.shapes.medium
            )
            .padding(all = AppTheme.spacing.medium)
            .padding(top = AppTheme.spacing.small),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large)
    ) {
        if (stacked) {
            // End alignment pushes the illustration to the right edge below the full-width text.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                content(Modifier.fillMaxWidth())
                Illustration()
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight(1f), the text takes only the width left after the fixed-size
                // illustration, instead of pushing it out of the row.
                content(Modifier
                    .weight(1f)
                    .padding(end = AppTheme.spacing.medium)
                )
                Illustration()
            }
        }
        // The card is centred in this box, and the banner is drawn after it, so the banner paints
        // on top and its negative offset lets it stick out left of the box edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = AppTheme.spacing.xlarge),
            contentAlignment = Alignment.TopStart,
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.Center),
                shape = AppTheme.shapes.medium,
                backgroundColor = Color.White,
                elevation = AppTheme.spacing.elevation,
            ) {
                // Because clickable comes before padding, the whole row, padding included, is the
                // touch target, at least xxlarge tall; the xlarge start padding leaves room for
                // the overlapping banner.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = AppTheme.spacing.xxlarge)
                        .clickable(
                            onClickLabel = actionText,
                            role = Role.Button,
                            onClick = onClick
                        )
                        .semantics(mergeDescendants = false) { role = Role.Button }
                        .padding(
                            start = AppTheme.spacing.xlarge,
                            end = AppTheme.spacing.medium,
                            top = AppTheme.spacing.xsmall,
                            bottom = AppTheme.spacing.xsmall
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = actionText,
                        style = AppTheme.extendedTypography.body,
                    )
                    // Decorative, since the row's text and click label already describe the
                    // action.
                    Icon(
                        modifier = Modifier.size(AppTheme.spacing.iconSize),
                        painter = painterResource(AppDrawables.icon),
                        contentDescription = null,
                        tint = AppTheme.colors.primary,
                    )
                }
            }
            Image(
                painter = painterResource(AppDrawables.banner),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(AppTheme.spacing.imageSize)
                    .align(alignment = Alignment.CenterStart)
                    .offset(x = -AppTheme.spacing.medium)
            )
        }
    }
}

/**
 * Default click handler, so the row stays clickable but does nothing when no callback is given.
 */
private fun noOp() {
}

/**
 * Decorative image with a fixed size, xxlarge wide by xlarge tall, used by both layouts.
 */
@Composable
private fun Illustration() {
    Image(
        painter = painterResource(AppDrawables.illustration),
        contentDescription = null,
        modifier = Modifier.size(
            width = AppTheme.spacing.xxlarge,
            height = AppTheme.spacing.xlarge,
        )
    )
}
