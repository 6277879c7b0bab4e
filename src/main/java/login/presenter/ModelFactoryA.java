/*
 * Returns a new RecoverPasswordPresenter, built with no arguments, on every call.
 */
package login.presenter;

import app.injection.ModuleFactory;

public final class ModelFactoryA implements ModuleFactory {
    public static RecoverPasswordPresenter create() {
        return new RecoverPasswordPresenter();
    }
}
