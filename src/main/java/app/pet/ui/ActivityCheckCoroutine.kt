/*
 * Reports the pet check screen to analytics for a given activity.
 */
package app.pet.ui

import android.app.Activity
import analytics2.AnalyticsTracker
import analytics3.PetScreen

/**
 * 上报 PET_CHECK 埋点的协程。
 */
private suspend fun activityCheckCoroutine(activity: Activity?) {
    // A null activity sends no event.
    activity?.let {
        AnalyticsTracker.show(it, PetScreen.PET_CHECK)
    }
}
