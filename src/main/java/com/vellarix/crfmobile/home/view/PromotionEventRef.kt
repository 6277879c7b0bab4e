/*
 * Forwards each PromotionModel.PromotionEvent to the activity's onPromotionEvent handler.
 */
package com.vellarix.crfmobile.home.view

import app.promotion.PromotionModel

class PromotionEventRef(
    private val activity: HomeActivity
) : Function1<PromotionModel.PromotionEvent, Unit> {
    /**
     * invoke only delegates to forwardPromotionEvent, so both entry points reach the activity the
     * same way.
     */
    override fun invoke(event: PromotionModel.PromotionEvent) {
        forwardPromotionEvent(event)
    }

    fun forwardPromotionEvent(event: PromotionModel.PromotionEvent) {
        activity.onPromotionEvent(event)
    }
}
