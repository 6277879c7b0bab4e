/*
 * Stores a LoginRecoveryService in a SelectChannelPresenter's recoverLoginCall field, replacing
 * any earlier value.
 */
package login.presenter;

import app.session2.LoginRecoveryService;

public final class RepositorySetterC {
    public static void setRepository(SelectChannelPresenter instance, LoginRecoveryService loginRecoveryService) {
        instance.recoverLoginCall = loginRecoveryService;
    }
}
