/*
 * Returns a fresh EnrollmentCardTypePresenter on every call, built with its no-argument
 * constructor.
 */
package app.enrollment;

import app.injection.ModuleFactory;

public final class ModelFactory implements ModuleFactory {
    public static EnrollmentCardTypePresenter create() {
        return new EnrollmentCardTypePresenter();
    }
}
