/*
 * Waits 5000 ms, then calls onStartupDelayElapsed; cancelling during the wait skips the call.
 */
package com.vellarix.crfmobile.home.view

import kotlinx.coroutines.delay

suspend fun delayedStart(activity: HomeActivity) {
    delay(5000L)
    activity.onStartupDelayElapsed()
}
