/*
 * Posted by NestedPostRunnable; applies the same check as FirstRenderRunnable, reporting first
 * render only outside the home and more fragments.
 */
package com.vellarix.crfmobile.home.view

class NestedFirstRenderRunnable(
    private val activity: HomeActivity
) : Runnable {
    override fun run() {
        val state = activity.modularHomeNavigationState
        if (!state.isHomeFragment() && !state.isMoreFragment()) {
            activity.onModularHomeFirstRender()
        }
    }
}
