/*
 * Stores a LoginRecoveryService in a RecoverPasswordPresenter2's recoverLoginCall field, replacing
 * any earlier value.
 */
package login.presenter;

import app.session2.LoginRecoveryService;

public final class RepositorySetterB {
    public static void setRepository(RecoverPasswordPresenter2 instance, LoginRecoveryService loginRecoveryService) {
        instance.recoverLoginCall = loginRecoveryService;
    }
}
