package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.snapshotFlow
import app.promotion2.PromotionCouponLayerUiModel
import dy.CoroutineScope
import gy.j

private fun HomeActivity.fetchLayerUi(): PromotionCouponLayerUiModel? =
    viewModel.state.couponLayer

internal suspend fun CoroutineScope.collectLayerUi(activity: HomeActivity) {

    // Re-emits only when the couponLayer value read from snapshot state changes.
    val flow = snapshotFlow {
        activity.fetchLayerUi()
    }

    // The collector is invoked for every emission, including null.
    flow.j(
        LayerUiCollector(activity)
    )
}
