/*
 * Turns a ViewPager into a carousel where neighbouring pages peek in from the sides and the page
 * at rest is drawn larger. Construction runs configure, which sets dp-based padding and turns off
 * clipping so neighbours show through that padding. transformPage reads the margin, animation and
 * fade settings from the setters and keeps startPosition across calls.
 */
package com.vellarix.crfmobile.custom.viewpager

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager

@StabilityInferred(parameters = 0)
class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs),
    ViewPager.PageTransformer {
    /**
     * Offset of the resting page, taken from the first position strictly between 0 and 1 that
     * transformPage sees; later positions are measured from it.
     */
    private var startPosition = 0F
    private var pageMargin = 0
    private var verticalPadding = 0
    private var horizontalPadding = 0
    private var fadeEnabled = false
    private var animationEnabled = true
    private var fadeFactor = 0.5F

    init {
        configure()
    }

    /**
     * Truncates the fraction, so 5 dp at density 2.75 gives 13, not 14.
     */
    fun dpToPx(resource: Resources, dp: Int): Int {
        val metrics = resource.displayMetrics
        val fpixels =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
        return fpixels.toInt()
    }

    fun configure() {
        clipChildren = false
        clipToPadding = false
        overScrollMode = OVER_SCROLL_NEVER
        offscreenPageLimit = 3
        verticalPadding = dpToPx(context.resources, 5)
        horizontalPadding = dpToPx(context.resources, 26)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    private var swipeEnabled = true

    /** While off (an image is zoomed, say), drags no longer turn the page. */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /**
     * Returning false lets child views keep every gesture, so the pager never starts a drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = swipeEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = swipeEnabled && super.onTouchEvent(ev)

    fun setAnimationEnabled(enable: Boolean) {
        this.animationEnabled = enable
    }

    fun setFadeEnabled(fadeEnabled: Boolean) {
        this.fadeEnabled = fadeEnabled
    }

    fun setFadeFactor(fadeFactor: Float) {
        this.fadeFactor = fadeFactor
    }

    /**
     * Replaces the padding from configure with equal padding on all sides; a margin of zero or
     * less turns the transform off.
     */
    override fun setPageMargin(marginPixels: Int) {
        pageMargin = marginPixels
        setPadding(
            pageMargin,
            pageMargin,
            pageMargin,
            pageMargin
        )
    }

    @Suppress("MagicNumber", "DefaultLocale")
    override fun transformPage(page: View, position: Float) {
        if (pageMargin > 0 && animationEnabled) {
            page.setPadding(pageMargin / 3, pageMargin / 3, pageMargin / 3, pageMargin / 3)
            // Set only while still 0, so the first qualifying call fixes it from then on.
            if (startPosition == 0F && position > 0F && position < 1F) {
                startPosition = position
            }
            val relativePosition = position - startPosition
            val positionAbs = Math.abs(relativePosition)
            if (relativePosition <= -1F || relativePosition >= 1F) {
                if (fadeEnabled) {
                    // This page is way off-screen to the left/right.
                    page.alpha = fadeFactor
                }
            } else if (relativePosition == 0F) {
                // The resting page grows by startPosition, so 0.1 gives scale 1.1.
                page.scaleX = 1F + startPosition
                page.scaleY = 1F + startPosition
                page.alpha = 1F
            } else {
                // This page is moving in/out of view
                page.scaleX = 1 + startPosition * (1F - positionAbs)
                page.scaleY = 1 + startPosition * (1F - positionAbs)
                if (fadeEnabled) {
                    page.alpha = Math.max(fadeFactor, 1F - positionAbs)
                }
            }
        }
    }
}
