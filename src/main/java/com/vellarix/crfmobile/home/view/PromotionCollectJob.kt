/*
 * Drains the activity's promotions channel as a flow and passes each received promotion to the
 * promotion collector.
 */
package com.vellarix.crfmobile.home.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun CoroutineScope.collectPromotions(activity: HomeActivity) {

    val flow = activity.promotions.receiveAsFlow()

    flow.collect(
        PromotionFlowCollector(activity)
    )
}
