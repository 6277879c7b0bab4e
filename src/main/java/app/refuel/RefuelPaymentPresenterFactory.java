/*
 * Returns a new presenter whose dependency fields stay null until they are injected.
 */
package app.refuel;

import app.injection.ModuleFactory;

public final class RefuelPaymentPresenterFactory implements ModuleFactory {

    public static RefuelPaymentPresenter newInstance() {
        return new RefuelPaymentPresenter();
    }
}
