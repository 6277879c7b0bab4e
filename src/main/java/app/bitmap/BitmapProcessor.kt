/*
 * Suspending bitmap transform for a target size, identified by a cache key.
 */
package app.bitmap

import android.graphics.Bitmap
import coil.size.Size

interface BitmapProcessor {
    val cacheKey: String
    suspend fun process(input: Bitmap, size: Size): Bitmap?
}
