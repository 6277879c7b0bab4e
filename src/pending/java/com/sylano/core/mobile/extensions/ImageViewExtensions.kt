package com.sylano.core.mobile.extensions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import common.DiskCacheStrategy
import common.ImageLoader
import common.ImageRequestOptions
import common.ImageTransformation
import common.ImageTransition
import common.ImageUrl
import common.RequestHeaders

/**
 * Glide builders return new instances, so the result of g0 below is discarded; the lint check for
 * unused results is silenced for that.
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(url: String?, @DrawableRes placeholderId: Int? = null) {
    // Every request carries the same referrer header, built from the constants at the bottom of
    // this file.
    val headers = RequestHeaders.RequestHeadersBuilder().addHeader(REFERRER_KEY, REFERRER_VALUE).build()
    val imageUrl = ImageUrl(url, headers)
    val request =
        Glide
            .with(context)
            .load(imageUrl)
            .p0(ImageTransformation(context))
            .a(ImageRequestOptions().diskCacheStrategy(DiskCacheStrategy.a))
    // Without a placeholder id the view keeps whatever it showed until the image arrives.
    placeholderId?.let {
        request.g0(it)
    }
    request.into(this)
}

fun ImageView.loadImageWithCallback(
    url: String,
    callback: () -> Unit
) {
    ImageLoader.loadIntoTarget(
        object : CustomViewTarget<ImageView, Bitmap>(this) {
            override fun onResourceCleared(placeholder: Drawable?) {
            }

            // The callback runs only after the bitmap is set, so callers can rely on the view
            // already showing it.
            override fun onResourceReady(
                resource: Bitmap,
                transition: ImageTransition<in Bitmap>?
            ) {
                setImageBitmap(resource)
                callback.invoke()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                System.out.print("")
            }
        },
        context,
        url
    )
}

val REFERRER_KEY: String = "referrer"
val REFERRER_VALUE: String = "SylanoAppAndroid"
