/*
 * Draws a pair of rounded, cropped images from two consecutive cards, each of which passes its own
 * target to the click callback. The second image keeps its space but is shown and clickable only
 * when the next card is a non-head card.
 */
package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.api.dto.ContentResponse.ContentBody.Card2
import coil.compose.AsyncImage

/**
 * Emits siblings straight into the caller's layout, so it belongs inside a Row. The caller's
 * modifier (a half weight) is applied to both images.
 */
@Composable
fun ItemCard(
    item: Card2?,
    nextItem: Card2? = null,
    modifier: Modifier = Modifier,
    click: (String) -> Unit
) {
    // A missing card, body, image or target falls back to an empty string rather than null.
    val image = item?.body?.img ?: ""
    val secondaryImage = nextItem?.body?.img ?: ""
    val target = item?.body?.target ?: ""
    val secondaryTarget = nextItem?.body?.target ?: ""
    AsyncImage(
        model = image,
        contentDescription = "image",
        modifier = modifier.clip(RoundedCornerShape(8.dp)).clickable { click(target) },
        contentScale = ContentScale.Crop
    )
    // The gap stays even when the second slot is hidden, and alpha 0 still takes up space, so the
    // first image keeps the same width either way.
    Spacer(Modifier.width(16.dp))
    // The second slot stays invisible unless the next card is a non-head card.
    AsyncImage(
        model = secondaryImage,
        contentDescription = "image",
        modifier = modifier.alpha(
            if (nextItem?.body?.head == false) 1f else 0f
        ).clip(RoundedCornerShape(8.dp)).clickable(enabled = nextItem?.body?.head == false) { click(secondaryTarget) },
        contentScale = ContentScale.Crop
    )
}
