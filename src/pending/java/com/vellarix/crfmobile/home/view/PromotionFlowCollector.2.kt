/*
 * Collects nullable promotion models and, for each non-null one, replaces the fragment's compose
 * view content with a promo bottom sheet wired to fragment callbacks.
 */
package com.vellarix.crfmobile.home.view

import kotlinx.coroutines.flow.FlowCollector
import promo.PromoBottomSheet
import app.promotion.PromotionModel

internal class PromotionFlowCollector(private val fragment: HomeFragment) : FlowCollector<PromotionModel?> {
    override suspend fun emit(promotionModel: PromotionModel?) {
        // A null emission leaves the current content untouched.
        if (promotionModel != null) {
            fragment.binding.promotionComposeView.setContent {
                PromoBottomSheet(promotionModel, { promotionEvent ->
                    fragment.eventsBanner(promotionEvent)
                }, { closeAction, promotionUID, ->
                    fragment.hideComposeView(closeAction, promotionUID)
                })
            }
        }
    }
}
