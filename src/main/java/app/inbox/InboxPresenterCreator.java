/*
 * Builds a new InboxPresenter on each call, with no dependencies set.
 */
package app.inbox;

import app.injection.ModuleFactory;

public final class InboxPresenterCreator implements ModuleFactory {
  public static InboxPresenter create() {
    return new InboxPresenter();
  }
}
