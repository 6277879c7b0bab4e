/*
 * Extension functions that load remote images into an ImageView through Glide. loadImage wraps the
 * address with a referrer header, adds an ImageTransformation, caches all data on disk and can
 * show a placeholder before it attaches the request to the view. loadImageWithCallback passes a
 * custom target, the context and the address to ImageLoader.loadIntoTarget, and the target sets
 * the bitmap and then runs the callback. The two constants at the end are the header name and
 * value that loadImage sends.
 */
package com.sylano.core.mobile.extensions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.load.engine.DiskCacheStrategy
import common.ImageLoader
import com.bumptech.glide.request.RequestOptions
import common.ImageTransformation
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/**
 * Glide builders return new instances, so the result of placeholder below is discarded; the lint check for
 * unused results is silenced for that.
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(url: String?, @DrawableRes placeholderId: Int? = null) {
    val headers = LazyHeaders.Builder().addHeader(REFERRER_KEY, REFERRER_VALUE).build()
    // A null or empty address becomes a null model, so Glide is never given a GlideUrl built from
    // an empty string.
    val imageUrl = if (url.isNullOrEmpty()) null else GlideUrl(url, headers)
    val request =
        Glide
            .with(context)
            .load(imageUrl)
            .transform(ImageTransformation(context))
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
    // The placeholder is set only when an id is passed, and it has to be set before into(this)
    // starts the load.
    placeholderId?.let {
        request.placeholder(it)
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

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // The bitmap is set before the callback runs, so the callback already sees the new
                // image in the view.
                setImageBitmap(resource)
                callback.invoke()
            }

            // A failed load does nothing here, so the callback runs only after a successful load.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                System.out.print("")
            }
        },
        context,
        url
    )
}

/**
 * Used as the header name in loadImage, and REFERRER_VALUE below is its value.
 */
val REFERRER_KEY: String = "referrer"
val REFERRER_VALUE: String = "SylanoAppAndroid"
