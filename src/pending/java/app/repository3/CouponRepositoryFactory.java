package app.repository3;

import ux.d;

/**
 * Returns a new CouponRepository each call.
 */
public final class CouponRepositoryFactory implements d {
    public static CouponRepository create() {
        return new CouponRepository();
    }
}
