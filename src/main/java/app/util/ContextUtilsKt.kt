/*
 * Finds the Activity behind a Context by following baseContext through nested ContextWrappers,
 * throwing IllegalStateException once it reaches a context that is not a wrapper.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity {
    var context = this
    while (true) {
        if (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        } else {
            error("no activity")
        }
    }
}
