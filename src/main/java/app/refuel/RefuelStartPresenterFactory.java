/*
 * Returns a new presenter whose dependency fields stay null until they are injected.
 */
package app.refuel;

import app.injection.ModuleFactory;

public final class RefuelStartPresenterFactory implements ModuleFactory {

    public static RefuelStartPresenter newInstance() {
        return new RefuelStartPresenter();
    }
}
