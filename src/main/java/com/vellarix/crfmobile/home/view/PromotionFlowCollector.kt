/*
 * Turns each non-null promotion into two view-model intents, in order. First the second-layer
 * promotion becomes available, then the first-layer flow is marked resolved. Null values send
 * nothing.
 */
package com.vellarix.crfmobile.home.view

import app.catalog.actions.HomeEvent
import app.promotion.PromotionModel
import kotlinx.coroutines.flow.FlowCollector

internal class PromotionFlowCollector(
    private val activity: HomeActivity
) : FlowCollector<PromotionModel?> {

    override suspend fun emit(value: PromotionModel?) {
        onItem(value)
    }

    suspend fun onItem(item: PromotionModel?) {
        if (item != null) {
            activity.homeViewModel
                .onIntent(HomeEvent.PromotionLayerTwoAvailable(item))
            // The post-login step sends it once its first layer (the notices) is over.
            activity.homeViewModel.onIntent(HomeEvent.LayerOneFlowResolved)
        }
    }
}
