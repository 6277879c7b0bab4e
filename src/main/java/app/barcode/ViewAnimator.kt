/*
 * Slides a view diagonally in or out by animating its translation, and switches its visibility at
 * the start or end. Each direction builds two 300 ms animators, one for X and one for Y, and
 * starts them back to back so they play together. slideOut leaves the view offset, up by its
 * height and right by twice its width. slideIn starts from those same offsets, so the two calls
 * can alternate.
 */
package app.barcode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import kotlin.jvm.JvmStatic

object ViewAnimator {
    @JvmStatic
    fun slideOut(view: View) {
        // Offsets are read from the view's current size, so a view that hasn't been laid out yet
        // (size 0) doesn't move.
        val yAnimDelta = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -view.height.toFloat())
        val xAnimDelta = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f,  view.width.toFloat() * 2)

        xAnimDelta.duration = 300
        xAnimDelta.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animationStart: Animator) {
                super.onAnimationEnd(animationStart)
                // Each animator hides the view when it finishes, so the view is invisible once
                // both have ended.
                view.visibility = View.INVISIBLE
            }
        })
        xAnimDelta.start()

        yAnimDelta.duration = 300
        yAnimDelta.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animationStart: Animator) {
                super.onAnimationEnd(animationStart)
                view.visibility = View.INVISIBLE
            }
        })
        yAnimDelta.start()
    }


    @JvmStatic
    fun slideIn(view: View) {
        val yAnimDelta = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -view.height.toFloat(), 0f)
        val xAnimDelta = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.width.toFloat() * 2, 0f)

        xAnimDelta.duration = 300
        xAnimDelta.addListener(object : AnimatorListenerAdapter() {
            // Showing the view when the animation starts, not when it ends, lets the user see it
            // slide into place.
            override fun onAnimationStart(animationStart: Animator) {
                view.visibility = View.VISIBLE
            }
        })
        xAnimDelta.start()

        yAnimDelta.duration = 300
        yAnimDelta.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animationStart: Animator) {
                view.visibility = View.VISIBLE
            }
        })
        yAnimDelta.start()
    }

    @JvmStatic
    fun slideInFromRight(view: View) {
        // Starts one width to the right instead of two, runs for 250 ms, and doesn't change
        // visibility.
        val xAnimDelta = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.width.toFloat(), 0f)
        xAnimDelta.duration = 250
        xAnimDelta.start()
    }
}
