package com.vellarix.crfmobile.base.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.util.Locale

/** Loads the image at [url] into this view; a null URL clears it. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Loads the image at [url] into this view; a null URL clears it. */
fun ImageView.loadImageFromUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

/** The text with its first letter in title case. */
fun String.capitalize(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/** Loads the image at [url] into this view; a null URL clears it. */
fun ImageView.loadImageUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}
