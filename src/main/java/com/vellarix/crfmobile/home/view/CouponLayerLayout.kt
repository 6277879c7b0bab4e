/*
 * Wraps the coupon layer content in the app theme so its composables pick up the theme's values. A
 * fresh content holder is built from the same four inputs each time Layout's body runs.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.Composable
import app.promotion2.PromotionCouponLayerConfiguration
import app.promotion2.PromotionCouponLayerUiModel
import app.theme.ProvideAppTheme
import com.vellarix.crfmobile.model.Coupon

internal class CouponLayerLayout(
    private val coupon: Coupon,
    private val config: PromotionCouponLayerConfiguration,
    private val activity: HomeActivity,
    private val ui: PromotionCouponLayerUiModel
) {

    @Composable
    fun Layout() {

        ProvideAppTheme {

            CouponLayerContent(
                coupon = coupon,
                config = config,
                activity = activity,
                ui = ui
            ).Content()
        }
    }
}
