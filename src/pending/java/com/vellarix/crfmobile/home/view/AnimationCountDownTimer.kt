/*
 * Starts an animation on the fragment's animated view when a single countdown ends, then hides
 * that view once the animation finishes.
 */
package com.vellarix.crfmobile.home.view

import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation

/**
 * The tick interval equals the total time, so only onFinish does any work.
 */
class AnimationCountDownTimer(
    millis: Long, private val fragment: HomeFragment,
    private val animation: Animation
) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        fragment.binding.animatedView.startAnimation(this@AnimationCountDownTimer.animation)
        this.animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // GONE also removes the view from layout once the animation ends.
                fragment.binding.animatedView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }
}
