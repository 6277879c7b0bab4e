package app.coupon2

import android.view.View

// Plain-function forms of ViewExtensionsKt's visibility helpers, for the views that call them so.

@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setVisibleIfOf")
fun setVisibleIf(view: View, visible: Boolean) = view.setVisibleIf(visible)

@JvmName("showOf")
fun show(view: View) = view.show()
