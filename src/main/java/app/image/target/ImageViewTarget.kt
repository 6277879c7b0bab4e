/*
 * Shows loaded drawables in an ImageView and takes its lifecycle-driven animation handling from
 * LifecycleTarget.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(
    override val view: ImageView
) : LifecycleTarget<ImageView>() {

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    override fun getDrawable(): Drawable? {
        return view.drawable
    }

    /**
     * Two targets are equal when their views are equal, so both point at the same on-screen image.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
