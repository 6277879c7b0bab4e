package app.anniversary2;

import ux.d;

public final class ProviderFactory implements d {
  /**
   * Each call returns a new presenter with no repository set yet.
   */
  public static GamificationTokenPresenter create() {
    return new GamificationTokenPresenter();
  }
}
