/*
 * Stores a LoginRecoveryService in RecoverLoginRepository's recoverLoginCall field; setGate
 * performs no other work.
 */
package app.repository3;

import app.session2.LoginRecoveryService;

public final class RecoverLoginRepositoryBinder {
    public static void setGate(RecoverLoginRepository repository, LoginRecoveryService recoverLoginCall) {
        repository.recoverLoginCall = recoverLoginCall;
    }
}
