package app.coupon2

import android.widget.ImageView

/**
 * Extension function to set the image of an ImageView from a drawable resource.
 */
fun ImageView.setImageRes(drawableResId: Int) {
    this.setImageResource(drawableResId)
}
