/*
 * Injects the four collaborators of a PinValidationPresenter by assigning its package-visible
 * fields. It finishes setup through initialize, which creates the presenter's validation callback.
 * The setters can run in any order. initialize must run before submitPin, because submitPin hands
 * that callback to the validator.
 */
package app.pin2;

import app.account.PinValidationApi;
import app.remoteconfig2.RemoteConfig;
import app.customer.CustomerRepository;
import app.repository3.SecurityConfigRepository;

public final class PinPresenterBinder {
  public static void setStorage(PinValidationPresenter arg, CustomerRepository storage) {
    arg.storage = storage;
  }

  public static void setSession(PinValidationPresenter arg, SecurityConfigRepository session) {
    arg.session = session;
  }

  public static void setValidator(PinValidationPresenter arg, PinValidationApi validator) {
    arg.validator = validator;
  }

  public static void initialize(PinValidationPresenter presenter) {
    presenter.initNavigator();
  }

  public static void setPreferences(PinValidationPresenter arg, RemoteConfig preferences) {
    arg.preferences = preferences;
  }
}
