/*
 * Renders the promotion coupon layer from a coupon, its layer configuration and the timer in the
 * UI model. It maps the layer's callbacks to analytics calls and home view-model intents. Text
 * fields fall back to string resources when the configured value is null or blank.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.Composable
import analytics2.ModalAnalytics
import app.catalog.actions.HomeEvent
import app.promotion2.PromotionCouponLayerConfiguration
import app.promotion2.PromotionCouponLayerUiModel
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Coupon
import app.promo.CouponLayer

internal class CouponLayerContent(
    private val coupon: Coupon,
    private val config: PromotionCouponLayerConfiguration,
    private val activity: HomeActivity,
    private val ui: PromotionCouponLayerUiModel
) {

    @Composable
    fun Content() {

        // The squared image is used unless it is null or blank. In that case the regular image is
        // used, and if both are missing the URL is empty.
        val imageUrl =
            (coupon.couponImageSquared ?: "")
                .ifBlank { coupon.couponImage ?: "" }

        // All three labels follow the same rule: a configured text counts only when it is
        // non-blank, otherwise the bundled string resource is used.
        val title =
            config.title?.takeIf { it.isNotBlank() }
                ?: activity.getString(R.string.promotion_coupon_layer_title)

        val seconds = ui.timerSeconds

        val accept =
            config.button1Text?.takeIf { it.isNotBlank() }
                ?: activity.getString(R.string.promotion_coupon_layer_see_coupons)

        val dismiss =
            config.button2Text?.takeIf { it.isNotBlank() }
                ?: activity.getString(R.string.promotion_coupon_layer_close)

        // The layer reports its showing (the coupon is registered), its extra close (tracked), the
        // see-coupons button and the close button (the layer is dismissed, opening the coupons or not).
        CouponLayer(
            couponImageUrl = imageUrl,
            title = title,
            timeoutSeconds = seconds,
            seeCouponsText = accept,
            closeText = dismiss,

            onShown = { openCoupon(coupon, activity) },
            onCloseExtra = { trackCoupon(coupon) },

            onSeeCoupons = { showLayer(activity) },
            onClose = { hideLayer(activity) }
        )
    }

    private companion object {

        /**
         * Records the modal view under the coupon's campaign name, which may be null. It then
         * tells the view model that the layer was presented with this coupon.
         */
        fun openCoupon(coupon: Coupon, activity: HomeActivity) {

            val campaign = coupon.promotionCouponArea?.campaignName

            ModalAnalytics.trackModalView(campaign)
            activity.homeViewModel.onIntent(
                HomeEvent.PromotionCouponLayerPresented(coupon)
            )

        }

        fun trackCoupon(coupon: Coupon) {
            ModalAnalytics.trackModalClose(
                coupon.promotionCouponArea?.campaignName
            )
        }

        /**
         * Dismissal with true marks the see-coupons path, while hideLayer sends false for a plain
         * close.
         */
        fun showLayer(activity: HomeActivity) {
            activity.homeViewModel.onIntent(
                HomeEvent.PromotionCouponLayerDismissed(true)
            )
        }

        fun hideLayer(activity: HomeActivity) {
            activity.homeViewModel.onIntent(
                HomeEvent.PromotionCouponLayerDismissed(false)
            )
        }
    }
}
