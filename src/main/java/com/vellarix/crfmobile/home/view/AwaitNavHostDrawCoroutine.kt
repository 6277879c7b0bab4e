package com.vellarix.crfmobile.home.view

import androidx.core.view.OneShotPreDrawListener

/**
 * Signals first render once the nav host is about to draw, or at once if it has no view yet.
 */
suspend fun awaitNavHostDraw(activity: HomeActivity) {
    val view = activity.navHostFragment.getView()
    if (view != null) {
        // Falls back to rendering immediately when no pre-draw listener could be attached
        OneShotPreDrawListener.add(view, NestedPostRunnable(view, activity))
            ?: activity.onModularHomeFirstRender()
    } else {
        // With no nav host view there is nothing to wait for, so first render is signalled right
        // away.
        activity.onModularHomeFirstRender()
    }
}
