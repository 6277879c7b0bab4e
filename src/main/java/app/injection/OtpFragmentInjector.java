/*
 * Injection entry point that ViewBindingHiltFragment casts its component to.
 */
package app.injection;

import com.evverel.sfc.feature.login.otp.OtpFragment;

public interface OtpFragmentInjector {
    void inject(OtpFragment otpFragment);
}
