/*
 * Returns a new Enrollment3dsPresenter, built with no arguments, on every call.
 */
package app.enrollment;

import app.injection.ModuleFactory;

public final class StateFactory implements ModuleFactory {
    public static Enrollment3dsPresenter create() {
        return new Enrollment3dsPresenter();
    }
}
