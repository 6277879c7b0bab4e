/*
 * Builds a RecoverLoginPresenter around the given LoginRecoveryService, which goes straight to its
 * constructor without checks.
 */
package login.presenter;

import app.session2.LoginRecoveryService;

import app.injection.ModuleFactory;

public final class ModelFactoryI implements ModuleFactory {
    public static RecoverLoginPresenter create(LoginRecoveryService loginPasswordRecoveryApi) {
        return new RecoverLoginPresenter(loginPasswordRecoveryApi);
    }
}
