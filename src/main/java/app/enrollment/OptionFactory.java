/*
 * Returns a new CardEnrollmentPresenter, built with no arguments, on every call.
 */
package app.enrollment;

import app.injection.ModuleFactory;

public final class OptionFactory implements ModuleFactory {
    public static CardEnrollmentPresenter create() {
        return new CardEnrollmentPresenter();
    }
}
