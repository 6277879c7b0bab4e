package com.vellarix.crfmobile.home.view

import app.promotion.PromotionModel

/**
 * Callback that forwards each promotion event to the activity as it arrives.
 */
class PromotionEventRef(
    private val activity: HomeActivity
) : Function1<PromotionModel.Event, Unit> {
    override fun invoke(event: PromotionModel.Event) {
        forwardPromotionEvent(event)
    }

    fun forwardPromotionEvent(event: PromotionModel.Event) {
        activity.onPromotionEvent(event)
    }
}
