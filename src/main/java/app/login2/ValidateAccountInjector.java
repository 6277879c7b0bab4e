/*
 * Contract a component implements to inject a ValidateAccountFragment's dependencies.
 */
package app.login2;

import com.evverel.sfc.feature.login.validateaccount.ValidateAccountFragment;

public interface ValidateAccountInjector {
    void inject(ValidateAccountFragment fragment);
}
