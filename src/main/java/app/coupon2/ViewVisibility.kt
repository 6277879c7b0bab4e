package app.coupon2

import android.view.View

// View visibility helpers the views import from here: shown means VISIBLE, hidden means GONE.

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleIfOf")
fun setVisibleIf(view: View, visible: Boolean) = view.setVisibleIf(visible)
