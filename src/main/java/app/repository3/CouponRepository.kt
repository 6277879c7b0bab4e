/*
 * Hands a coupon id to getCouponCall, wrapping the listener in a GetCouponCallback.
 */
package app.repository3

class CouponRepository {
    lateinit var getCouponCall: coupons.GetCouponService

    fun requestCoupon(couponId: String, callback: coupons.GetCouponCallback.GetWelnoRel) {
        getCouponCall.fetchCoupon(couponId, coupons.GetCouponCallback(callback))
    }
}
