/*
 * Shows a full-width, cropped image loaded from a URL in a centred row, and a tap anywhere on the
 * row passes the possibly null target to the click callback.
 */
package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ClickableImage(
    url: String,
    target: String?,
    click: (String?) -> Unit
) {
    Row(
        // A finger's height even before (or without) its picture.
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable { click(target) },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the row handles clicks, so the whole minimum-height strip responds, including the
        // area around a short or still-loading image.
        AsyncImage(
            model = url,
            contentDescription = "daily goal icon",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }
}
