/*
 * Builds a NativeLoginPresenter from four dependencies, passed straight to its constructor: the
 * login recovery service, the consent API, the security config repository and the formatted string
 * provider. Nothing is cached, so each call returns a new presenter.
 */
package login.presenter;

import app.repository3.SecurityConfigRepository;
import app.session2.LoginRecoveryService;
import app.strings.FormattedStringProvider;
import consent3.ConsentApi;

import app.injection.ModuleFactory;

public final class UseCaseFactory implements ModuleFactory {
    public static NativeLoginPresenter create(LoginRecoveryService loginRecoveryService, ConsentApi consentHelper, SecurityConfigRepository securityConfigRepository, FormattedStringProvider formattedStringProvider) {
        return new NativeLoginPresenter(loginRecoveryService, consentHelper, securityConfigRepository, formattedStringProvider);
    }
}
