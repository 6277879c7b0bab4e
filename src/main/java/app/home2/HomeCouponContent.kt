/*
 * Pairs the coupon models with the home-screen coupon UI models built for them.
 */
package app.home2

import app.home5.HomeCoupon
import com.vellarix.crfmobile.model.Coupon

data class HomeCouponContent(
    val coupons: List<Coupon>,
    val uiModels: List<HomeCoupon>
)
