/*
 * Watches the home state's coupon layer model through Compose snapshots and passes each new value,
 * null included, to a collector that shows or hides the layer.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.snapshotFlow
import app.promotion2.PromotionCouponLayerUiModel
import kotlinx.coroutines.CoroutineScope

private fun HomeActivity.fetchLayerUi(): PromotionCouponLayerUiModel? =
    homeViewModel.state.promotionCouponLayer

internal suspend fun CoroutineScope.collectLayerUi(activity: HomeActivity) {

    val flow = snapshotFlow {
        activity.fetchLayerUi()
    }

    flow.collect(
        LayerUiCollector(activity)
    )
}
