/*
 * Returns a new EnrollmentCardPresenter, built with no arguments, on every call.
 */
package app.enrollment;

import app.injection.ModuleFactory;

public final class ProviderFactory implements ModuleFactory {
    public static EnrollmentCardPresenter create() {
        return new EnrollmentCardPresenter();
    }
}
