/*
 * Builds an EnrollmentPresenter, handing the SessionUserProvider straight to its constructor.
 */
package app.enrollment;

import usecase.SessionUserProvider;
import app.injection.ModuleFactory;

public final class ComponentFactory implements ModuleFactory {
    public static EnrollmentPresenter create(SessionUserProvider session) {
        return new EnrollmentPresenter(session);
    }
}
