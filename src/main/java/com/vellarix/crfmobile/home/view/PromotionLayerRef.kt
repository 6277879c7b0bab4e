/*
 * Relays a promotion layer close, given as a CloseAction plus a String, to
 * hideModularPromotionLayer.
 */
package com.vellarix.crfmobile.home.view

import app.promotion.PromotionModel

class PromotionLayerRef(
    private val activity: HomeActivity
) : Function2<PromotionModel.CloseAction, String, Unit> {
    /**
     * Both arguments pass through unchanged and in order, so invoke and onPromotionLayerHide are
     * interchangeable.
     */
    override fun invoke(action: PromotionModel.CloseAction, text: String) {
        onPromotionLayerHide(action, text)
    }

    fun onPromotionLayerHide(action: PromotionModel.CloseAction, text: String) {
        activity.hideModularPromotionLayer(action, text)
    }
}
