/*
 * Shows a remote image sized to fit the screen. A LaunchedEffect keyed on the URL runs
 * ImageFetcher.fetch on the IO dispatcher, which loads the image once and writes its intrinsic
 * size into a remembered state. That write triggers recomposition, and the Image then draws
 * through Coil's painter at the computed size. Nothing is drawn until a size arrives, so a failed
 * load leaves the slot empty.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun AsyncImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    val maxWidthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val maxHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }

    // Not keyed on imageUrl, so after a URL change the previous size stays until the new fetch
    // stores one.
    val size: MutableState<Size?> = remember { mutableStateOf(null) }

    // Restarts when imageUrl changes and is cancelled when the composable leaves composition.
    LaunchedEffect(imageUrl) {
        withContext(Dispatchers.IO) {
            ImageFetcher.fetch(context, imageUrl, size)
        }
    }

    if (size.value != null) {
        val image = size.value!!

        // Fit the image to the screen width, capped at the screen height, keeping its aspect ratio.
        val imageRatio = image.width / image.height
        // Example on a 1080x2000 px screen: a 400x200 image (ratio 2) gets height 540 and width
        // 1080, while a 100x400 image (ratio 0.25) gets height 4320, which is capped to 2000 and
        // gives width 500.
        var actualHeightPx = maxWidthPx / imageRatio
        if (actualHeightPx > maxHeightPx) {
            actualHeightPx = maxHeightPx
        }
        val actualWidthPx = actualHeightPx * imageRatio

        val widthDp = with(density) { actualWidthPx.toDp() }
        val heightDp = with(density) { actualHeightPx.toDp() }
        // FillBounds does not distort here because the box already has the image's aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(imageUrl),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = modifier
                .width(widthDp)
                .height(heightDp)
        )
    }
}
