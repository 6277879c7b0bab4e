package com.evverel.core.feature.imagezoom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that zooms with a pinch, between its fitted size and [MAX_SCALE] times it. The zoom
 * listener hears whether the image is zoomed in, so a pager can stop swiping meanwhile.
 */
class ImageViewZoomClass @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var zoomListener: ((Boolean) -> Unit)? = null
    private var scale = 1f

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val next = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            if (next != scale) {
                scale = next
                pivotX = detector.focusX
                pivotY = detector.focusY
                scaleX = scale
                scaleY = scale
                zoomListener?.invoke(scale > 1f)
            }
            return true
        }
    })

    fun setZoomListener(listener: (Boolean) -> Unit) {
        zoomListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }

    private companion object {
        const val MAX_SCALE = 4f
    }
}
