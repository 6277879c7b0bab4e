package com.vellarix.crfmobile.home.view

import dy.o0_2
import gy.j
import gy.w

private class HomeActivityStoreFlowSuspendLambda(private val activity: HomeActivity) {
    /**
     * Every value the store update flow emits triggers refreshStore on the activity.
     */
    suspend operator fun invoke(coroutineScope: o0_2) {
        activity.homeViewModel.storeUpdates().w().j {
            activity.refreshStore()
        }
    }
}
