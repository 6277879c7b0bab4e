/*
 * Stores a GetCouponService in CouponRepository's getCouponCall field; the single setter performs
 * no validation.
 */
package app.repository3;

import coupons.GetCouponService;

public final class CouponRepositoryBinder {
    public static void setSink(CouponRepository repository, GetCouponService getCouponCall) {
        repository.getCouponCall = getCouponCall;
    }
}
