/*
 * Main-thread callbacks for image load start, success and error, each a no-op by default.
 */
package app.image.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface ImageTarget {

    @MainThread
    fun onStart(placeholder: Drawable?) {}

    @MainThread
    fun onSuccess(result: Drawable) {}

    @MainThread
    fun onError(error: Drawable?) {}
}
