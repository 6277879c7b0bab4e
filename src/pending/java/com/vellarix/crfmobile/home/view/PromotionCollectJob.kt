package com.vellarix.crfmobile.home.view

import kotlinx.coroutines.CoroutineScope
import gy.I

internal suspend fun CoroutineScope.collectPromotions(activity: HomeActivity) {

    // The flow is collected in the caller's scope and suspends until it completes.
    val flow = activity.promotions.flow().I()

    flow.collect(
        PromotionFlowCollector(activity)
    )
}
