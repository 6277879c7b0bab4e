/*
 * Runs once before the nav host view draws (see awaitNavHostDraw), then queues the first-render
 * check.
 */
package com.vellarix.crfmobile.home.view

import android.view.View

class NestedPostRunnable(
    private val view: View,
    private val activity: HomeActivity
) : Runnable {
    override fun run() {
        view.post(NestedFirstRenderRunnable(activity))
    }
}
