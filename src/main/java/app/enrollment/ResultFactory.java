/*
 * Returns a new PinSetupPresenter, built with no arguments, on every call.
 */
package app.enrollment;

import app.injection.ModuleFactory;

public final class ResultFactory implements ModuleFactory {
    public static PinSetupPresenter create() {
        return new PinSetupPresenter();
    }
}
