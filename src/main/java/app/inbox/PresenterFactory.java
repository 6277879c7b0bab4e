/*
 * Creates a new Presenter on each call, with no fields injected.
 */
package app.inbox;

import app.injection.ModuleFactory;

public final class PresenterFactory implements ModuleFactory {
  public static Presenter create() {
    return new Presenter();
  }
}
