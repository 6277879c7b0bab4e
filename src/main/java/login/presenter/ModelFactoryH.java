/*
 * Returns a new DefaultLoginPresenter, built with no arguments, on every call.
 */
package login.presenter;

import app.injection.ModuleFactory;

public final class ModelFactoryH implements ModuleFactory {
    public static DefaultLoginPresenter create() {
        return new DefaultLoginPresenter();
    }
}
