package coupon

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a drawable (e.g. one read from a view's attributes) into this ImageView through Glide. */
fun ImageView.loadDrawable(drawable: Drawable) {
    Glide.with(this)
        .load(drawable)
        .into(this)
}
