package app.image.drawable

import android.graphics.drawable.Drawable

/** A target whose current drawable can be read (to stop or start its animation). */
interface DrawableTarget {
    fun getDrawable(): Drawable?
}
