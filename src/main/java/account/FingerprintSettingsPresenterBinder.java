/*
 * Injects a SecurityConfigRepository into a FingerprintSettingsPresenter by assigning its field
 * directly, with no checks.
 */
package account;

import app.repository3.SecurityConfigRepository;

public final class FingerprintSettingsPresenterBinder {
  public static void setConfig(FingerprintSettingsPresenter arg, SecurityConfigRepository config) {
    arg.mSecurityConfigRepository = config;
  }
}
