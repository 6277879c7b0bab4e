/*
 * Loads an image through Coil's shared ImageLoader and stores its intrinsic pixel size in the
 * caller's state, which AsyncImage watches to decide when and how large to draw.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

internal object ImageFetcher {
    suspend fun fetch(context: Context, imageUrl: String, size: MutableState<Size?>) {
        val imageLoader = Coil.imageLoader(context)
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .build()
        // Non-success results become null, so the state is left unchanged.
        val drawable = (imageLoader.execute(imageRequest) as? SuccessResult)?.drawable

        drawable?.let {
            size.value = Size(
                width = drawable.intrinsicWidth.toFloat(),
                height = drawable.intrinsicHeight.toFloat()
            )
        }
    }
}
