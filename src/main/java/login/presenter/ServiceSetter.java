/*
 * Puts the given RecoverLoginRepository into a RecoverAccessPresenter's mRecoverLoginRepository
 * field, overwriting any earlier value.
 */
package login.presenter;

import app.repository3.RecoverLoginRepository;

public final class ServiceSetter {
    public static void setService(RecoverAccessPresenter instance, RecoverLoginRepository recoverLoginRepository) {
        instance.mRecoverLoginRepository = recoverLoginRepository;
    }
}
