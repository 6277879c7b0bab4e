/*
 * Draws a tappable product card in Compose: a tinted title strip sits above a fixed-size product
 * image, all styled from AppTheme. Shadow, clipping and click handling are chained onto the
 * caller's modifier. The image shows a placeholder drawable when the URL is blank.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evverel.sfc.AppDrawables
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import coil.compose.AsyncImage
import app.ui3.shadow as coloredShadow

@Composable
fun ProductCard(
    title: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val theme = AppTheme
    // Because clickable follows clip, the click ripple is bounded by the card shape.
    Card(
        modifier = modifier
            .coloredShadow(theme.extendedColors.shadow.copy(alpha = 0.16f), 2.dp, 2.dp, 8.dp)
            .clip(theme.shapes.card)
            .clickable(onClick = onClick),
        shape = theme.shapes.card,
        backgroundColor = theme.colors.background,
        elevation = theme.spacing.cardElevation
    )
    {
        // IntrinsicSize.Max sizes the column to its widest child's maximum intrinsic width. The
        // title strip's fillMaxWidth then stretches to whichever is wider, the title text or the
        // image.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.Mist)
                    .padding(theme.spacing.medium),
                contentAlignment = Alignment.Center
            ) {
                // The text uses the background color over the Mist strip, and long titles are cut
                // to one line with an ellipsis.
                Text(
                    text = title,
                    color = theme.colors.background,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = theme.typography.caption
                )
            }

            AsyncImage(
                model = imageUrl.takeIf { it.isNotBlank() },
                contentDescription = title,
                modifier = Modifier
                    .size(78.dp, 80.dp)
                    .padding(vertical = theme.spacing.small),
                placeholder = painterResource(AppDrawables.placeholder),
                fallback = painterResource(AppDrawables.placeholder),
                contentScale = ContentScale.Fit
            )

        }
    }
}
