/*
 * Returns a new AccountLoginPresenter, built with no arguments, on every call.
 */
package login.presenter;

import app.injection.ModuleFactory;

public final class ModelFactoryC implements ModuleFactory {
    public static AccountLoginPresenter create() {
        return new AccountLoginPresenter();
    }
}
