package imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/**
 * Painter of a remote image, loaded by Coil.
 */
object ImageLoader {
    @Composable
    fun loadImage(url: String?): Painter = rememberAsyncImagePainter(url)
}
