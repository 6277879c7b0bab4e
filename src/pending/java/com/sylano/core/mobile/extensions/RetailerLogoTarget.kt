/*
 * A Glide target that shows a retailer logo and paints the view's background with the colour of
 * the logo's top-left pixel.
 */
package com.sylano.core.mobile.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

internal class RetailerLogoTarget protected constructor() : CustomViewTarget<ImageView, Bitmap>(null) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // The logo's top-left pixel is used as the background color
        val pixel = resource.getPixel(0,0)
        // If the view already has a background, it is tinted so that its shape stays; otherwise a
        // plain colour fill is set.
        if(imageView.background != null) {
            imageView.backgroundTintList = ColorStateList.valueOf(pixel)
        } else {
            imageView.setBackgroundColor(pixel)
        }
        imageView.setImageBitmap(resource)
    }

    /**
     * This must be assigned before the load completes, because reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageView:ImageView
}
