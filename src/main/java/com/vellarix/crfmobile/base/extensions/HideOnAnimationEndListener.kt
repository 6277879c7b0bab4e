/*
 * Provides an animation listener that sets the wrapped view to GONE when an animation ends and
 * ignores start and repeat events.
 */
package com.vellarix.crfmobile.base.extensions

import android.view.View
import android.view.animation.Animation

class HideOnAnimationEndListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }
    override fun onAnimationRepeat(animation: Animation?) {}
}
