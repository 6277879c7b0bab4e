/*
 * Fills two fields of a PinSetupPresenter after construction: the MyAccountManager goes into
 * clientRepository and the SecurityConfigRepository goes into mSecurityConfigRepository. The two
 * calls are independent, may come in either order, and store their arguments without checks.
 */
package app.enrollment;

import app.repository3.MyAccountManager;
import app.repository3.SecurityConfigRepository;

public final class ResultSetter {
    public static void setResult(PinSetupPresenter instance, MyAccountManager myAccountManager) {
        instance.clientRepository = myAccountManager;
    }

    public static void setCallback(PinSetupPresenter instance, SecurityConfigRepository securityConfigRepository) {
        instance.mSecurityConfigRepository = securityConfigRepository;
    }
}
