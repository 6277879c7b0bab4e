package com.vellarix.crfmobile.base.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view; a null URL clears it. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadImageFromUrl(url: String?) = loadImage(url)

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

fun ImageView.loadImageUrl(url: String?) = loadImage(url)
