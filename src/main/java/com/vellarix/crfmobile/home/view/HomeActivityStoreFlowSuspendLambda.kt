/*
 * Runs for as long as the calling coroutine lets it, refreshing the activity's store each time the
 * view model reports a store update.
 */
package com.vellarix.crfmobile.home.view

import kotlinx.coroutines.CoroutineScope

internal class HomeActivityStoreFlowSuspendLambda(private val activity: HomeActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        activity.homeViewModel.storeUpdates().collect {
            activity.refreshStore()
        }
    }
}
