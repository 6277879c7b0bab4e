/*
 * Injects a SecurityConfigRepository into a PinInputPresenter by assigning its field directly,
 * with no checks.
 */
package account;

import app.repository3.SecurityConfigRepository;

public final class PinInputPresenterBinder {
  public static void setConfig(PinInputPresenter arg, SecurityConfigRepository config) {
    arg.securityConfigRepository = config;
  }
}
