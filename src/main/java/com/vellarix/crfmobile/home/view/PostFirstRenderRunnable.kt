/*
 * Queues FirstRenderRunnable on the view's message queue, so the check runs after the current
 * pass.
 */
package com.vellarix.crfmobile.home.view

import android.view.View

class PostFirstRenderRunnable(
    private val view: View,
    private val activity: HomeActivity
) : Runnable {
    override fun run() {
        view.post(FirstRenderRunnable(activity))
    }
}
