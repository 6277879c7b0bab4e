/*
 * Image view that sets the matrix scale type in every constructor and rebuilds the image matrix
 * from its padded size whenever a frame is set or layout runs. If it has no drawable, the matrix
 * is left as it was.
 */
package com.sylano.viewerpro.mobile.common

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView : AppCompatImageView {

    constructor(context: Context) : super(context) {
        setupScaleType()
    }

    private fun setupScaleType() {
        scaleType = ImageView.ScaleType.MATRIX
    }

    private fun updateImageMatrix() {
        val drawable = drawable ?: return

        val matrix = imageMatrix
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Scale to cover the view; centre horizontally and keep the top aligned
        val scale: Float
        val dx: Float
        // Compares aspect ratios by cross-multiplying. For a wider image the height is fitted and
        // the overflow is split evenly; e.g. a 200x100 image in a 100x100 view gives scale 1 and
        // dx 50.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = viewHeight.toFloat() / drawableHeight
            dx = (drawableWidth * scale - viewWidth) / 2.0f
        } else {
            scale = viewWidth.toFloat() / drawableWidth
            dx = 0f
        }

        matrix.setScale(scale, scale)
        matrix.postTranslate(-dx, 0f)

        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateImageMatrix()
    }

    /**
     * This runs before super.setFrame, so width and height still hold the old frame here; onLayout
     * then recomputes with the new size.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateImageMatrix()
        return super.setFrame(l, t, r, b)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupScaleType()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setupScaleType()
    }
}
