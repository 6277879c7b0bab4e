/*
 * Builds a fresh PinInputPresenter on every create call and holds no state.
 */
package account;

import app.injection.ModuleFactory;

public final class PinInputPresenterFactory implements ModuleFactory {
  public static PinInputPresenter create() {
    return new PinInputPresenter();
  }
}
