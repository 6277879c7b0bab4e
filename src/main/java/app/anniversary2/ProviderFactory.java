/*
 * Dagger factory whose get and static create each build a fresh GamificationTokenPresenter; its
 * repository is supplied separately through ComponentInjector.
 */
package app.anniversary2;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<GamificationTokenPresenter> {
  @Override
  public GamificationTokenPresenter get() {
    return create();
  }

  public static GamificationTokenPresenter create() {
    return new GamificationTokenPresenter();
  }
}
