/*
 * Shows the coupon layer for each non-null model it receives and hides it whenever the model is
 * null.
 */
package com.vellarix.crfmobile.home.view

import app.promotion2.PromotionCouponLayerUiModel

internal class LayerUiCollector(
    private val activity: HomeActivity
) : suspend (PromotionCouponLayerUiModel?) -> Unit {

    override suspend fun invoke(item: PromotionCouponLayerUiModel?) {
        if (item == null) {
            activity.hideCouponLayer()
        } else {
            activity.showCouponLayer(item)
        }
    }
}
