/*
 * Returns a new presenter whose dependency fields stay null until they are injected.
 */
package app.refuel;

import app.injection.ModuleFactory;

public final class CouponSelectionPresenterFactory implements ModuleFactory {

    public static CouponSelectionPresenter newInstance() {
        return new CouponSelectionPresenter();
    }
}
