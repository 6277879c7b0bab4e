package app.inbox;

import inject.ModuleFactory;

/**
 * Creates a new presenter each time. Fields are set afterwards by InboxPresenterInjector.
 */
public final class InboxPresenterCreator implements ModuleFactory {
  public static InboxPresenter create() {
    return new InboxPresenter();
  }
}
