/*
 * Returns a new RecoverPasswordPresenter2, built with no arguments, on every call.
 */
package login.presenter;

import app.injection.ModuleFactory;

public final class ModelFactoryF implements ModuleFactory {
    public static RecoverPasswordPresenter2 create() {
        return new RecoverPasswordPresenter2();
    }
}
