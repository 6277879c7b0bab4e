/*
 * Writes the given GamificationRepository into the presenter's field; call it after the presenter
 * has been constructed.
 */
package app.anniversary2;

import app.repository3.GamificationRepository;

public final class ComponentInjector {
  public static void injectDependency(GamificationTokenPresenter instance, GamificationRepository gamificationRepository) {
    instance.gamificationRepository = gamificationRepository;
  }
}
