/*
 * Returns a new OtpEnrollmentPresenter, built with no arguments, on every call.
 */
package app.enrollment;

import app.injection.ModuleFactory;

public final class HandlerFactory implements ModuleFactory {
    public static OtpEnrollmentPresenter create() {
        return new OtpEnrollmentPresenter();
    }
}
