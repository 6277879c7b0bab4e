/*
 * Abstracts launching an activity, with a factory that builds a navigator for each Destination2.
 */
package app.navigation2

import android.app.Activity
import android.os.Bundle

interface ActivityNavigator {
    interface ActivityNavigatorFactory{
        fun createNavigator(destinations: Destination2): ActivityNavigator
    }

    fun navigate(context: Activity, extras: Bundle?, actionOne: () -> Unit = {})
}
