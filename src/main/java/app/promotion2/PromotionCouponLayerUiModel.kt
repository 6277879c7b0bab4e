/*
 * Pairs a coupon with its layer configuration to work out how long the countdown runs.
 */
package app.promotion2

import com.vellarix.crfmobile.model.Coupon

/**
 * UI model for the promotion coupon layer.
 */
data class PromotionCouponLayerUiModel(
    val coupon: Coupon,
    val configuration: PromotionCouponLayerConfiguration,
) {
    /**
     * A null or non-positive timer falls back to the default, so a timer of 0 gives 5 and a timer
     * of 12 gives 12.
     */
    val timerSeconds: Long
        get() = configuration.timer?.takeIf { it > 0 } ?: DEFAULT_SECONDS

    companion object {
        private const val DEFAULT_SECONDS = 5L
    }
}
