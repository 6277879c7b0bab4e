/*
 * Sets SecurityConfigRepository's change-security-config request and account manager through two
 * field writes, and run() calls subscribe(); nothing here enforces that the setters run before
 * run().
 */
package app.repository3;

import app.account.ChangeSecurityConfigRequest;

public final class SecurityConfigRepositoryBinder {
    public static void setEvents(SecurityConfigRepository repository, ChangeSecurityConfigRequest changeSecurityConfigCall) {
        repository.mChangeSecurityConfigCall = changeSecurityConfigCall;
    }

    public static void setOwner(SecurityConfigRepository repository, MyAccountManager myAccountManager) {
        repository.mMyAccountManager = myAccountManager;
    }

    public static void run(SecurityConfigRepository repository) {
        repository.subscribe();
    }
}
