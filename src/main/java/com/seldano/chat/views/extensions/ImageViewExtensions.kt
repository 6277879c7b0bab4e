/*
 * Shows an image in an ImageView as a circle, optionally with a colored ring. loadCircularImage
 * has Glide load a circle-cropped bitmap, and its setResource wraps that bitmap in a circular
 * RoundedBitmapDrawable. When borderSize is above zero, the bitmap first passes through
 * withCircleBorder, which makes a larger transparent bitmap, masks the image to a circle and
 * strokes a ring over it.
 */
package com.seldano.chat.views.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.RequestOptions
import kotlin.math.min

fun withCircleBorder(bitmap: Bitmap, borderSize: Float, borderColor: Int) =
    drawCircleWithBorder(bitmap, borderSize, borderColor)

private fun drawCircleWithBorder(bitmap: Bitmap, borderWidth: Float, borderColor: Int): Bitmap {

    // total extra size added by the border on both sides
    val diameter = (borderWidth * 2).toInt()
    // For a 100x80 bitmap with a border of 4: diameter is 8, output is 108x88, radius is min(50,
    // 40) = 40, and the center is (54, 44).
    val radius = min((bitmap.width / 2), (bitmap.height / 2)).toFloat()

    val width = bitmap.width + diameter
    val height = bitmap.height + diameter

    val circleCenterX = bitmap.width / 2 + borderWidth
    val circleCenterY = bitmap.height / 2 + borderWidth

    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint()
    val canvas = Canvas(output)

    // Fills with transparent so everything outside the circle stays see-through.
    canvas.drawARGB(0, 0, 0, 0)

    paint.isAntiAlias = true

    paint.style = Paint.Style.FILL
    canvas.drawCircle(circleCenterX, circleCenterY, radius, paint)

    // With SRC_IN, the bitmap shows only where the filled circle was drawn. The bitmap is offset
    // by borderWidth so it sits centered in the padded output.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, borderWidth, borderWidth, paint)

    // Removing the xfermode lets the ring draw normally. The stroke is centered on the radius, so
    // half of it covers the image's edge.
    paint.xfermode = null
    paint.style = Paint.Style.STROKE
    paint.color = borderColor
    paint.strokeWidth = borderWidth

    canvas.drawCircle(circleCenterX, circleCenterY, radius, paint)

    return output
}

fun <T : Any?> loadCircularImage(imageView: ImageView, image: T, borderSize: Float, borderColor: Int) {
    val context = imageView.context
    val options = RequestOptions.circleCropTransform()
    Glide.with(context)
        .asBitmap()
        .load(image)
        .apply(options)
        .into(object : BitmapImageViewTarget(imageView) {

            override fun setResource(resource: Bitmap?) {
                // A null resource leaves roundedBitmapDrawable null, so the view is cleared.
                val roundedBitmapDrawable = resource?.let {
                    RoundedBitmapDrawableFactory.create(
                        imageView.resources,
                        if (borderSize > 0) {
                            withCircleBorder(it, borderSize, borderColor)
                        } else {
                            it
                        }
                    )
                        .apply { isCircular = true }
                }
                imageView.setImageDrawable(roundedBitmapDrawable)
            }
        })
}
