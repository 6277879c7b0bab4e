/*
 * Dagger Factory for CouponRepository; get() delegates to create(), which builds a new
 * argument-free instance.
 */
package app.repository3;

import dagger.internal.Factory;

public final class CouponRepositoryFactory implements Factory<CouponRepository> {
    @Override
    public CouponRepository get() {
        return create();
    }

    public static CouponRepository create() {
        return new CouponRepository();
    }
}
