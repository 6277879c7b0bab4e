/*
 * Draws one row of a video list. A cropped thumbnail loaded from the image URL sits beside a
 * column with the title, the duration and an optional tag line. A check icon trails the row only
 * when viewed is true, and tapping anywhere on the row calls onClickItem.
 */
package app.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.steel
import coil.compose.AsyncImage

/**
 * One training video of a list: its picture, title, duration and tags, a mark once viewed; a tap
 * plays it.
 */
@Composable
fun VideoItem(
    title: String,
    duration: String,
    viewed: Boolean,
    tags: List<String>,
    image: String,
    onClickItem: () -> Unit
) {
    // clickable comes before padding, so the 16 dp padding is part of the tap area too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClickItem() }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Crop fills the 96×64 dp box and cuts off whatever part of the picture doesn't fit that
        // ratio. The null description leaves it unlabelled for screen readers.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.size(96.dp, 64.dp),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text all the width the thumbnail and icon leave, which keeps the
        // check icon at the row's end.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(text = title, color = gold, style = AppTypography.bodyMediumStyle)
            Text(text = duration, color = steel, style = AppTypography.captionStyle)
            // With no tags there is no third line. Otherwise tags are joined, e.g. ["Yoga",
            // "Core"] becomes "Yoga · Core".
            if (tags.isNotEmpty()) {
                Text(text = tags.joinToString(" · "), color = steel, style = AppTypography.captionStyle)
            }
        }
        if (viewed) {
            Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null, tint = gold)
        }
    }
}
