package app.coupon2

import android.view.View
import android.view.animation.Animation

/**
 * Listener that hides the view once the animation ends.
 */
internal class HideOnEndListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(p0: Animation?) = Unit
    /**
     * Hiding the view once the animation ends keeps it out of layout after the fade-out, instead
     * of leaving it transparent but still taking up space.
     */
    override fun onAnimationEnd(p0: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(p0: Animation?) = Unit
}
