/*
 * Stores a LoginRecoveryService in a RecoverPasswordPresenter's recoverLoginCall field, replacing
 * any earlier value.
 */
package login.presenter;

import app.session2.LoginRecoveryService;

public final class RepositorySetter {
    public static void setRepository(RecoverPasswordPresenter instance, LoginRecoveryService loginRecoveryService) {
        instance.recoverLoginCall = loginRecoveryService;
    }
}
