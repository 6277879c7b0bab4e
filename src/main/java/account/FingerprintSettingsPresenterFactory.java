/*
 * Supplies a new FingerprintSettingsPresenter on each call to create and keeps no shared state.
 */
package account;

import app.injection.ModuleFactory;

public final class FingerprintSettingsPresenterFactory implements ModuleFactory {
  public static FingerprintSettingsPresenter create() {
    return new FingerprintSettingsPresenter();
  }
}
