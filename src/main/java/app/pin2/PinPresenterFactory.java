/*
 * Creates a new, unconfigured PinValidationPresenter on each create call.
 */
package app.pin2;

import app.injection.ModuleFactory;

public final class PinPresenterFactory implements ModuleFactory {
  public static PinValidationPresenter create() {
    return new PinValidationPresenter();
  }
}
