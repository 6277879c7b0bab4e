/*
 * Static setters that assign a customer repository, a gamification repository and a remote config
 * directly into a Presenter's fields; setPresenterTracker stores the RemoteConfig.
 */
package app.inbox;

import app.customer.CustomerRepository;
import app.repository3.GamificationRepository;

import app.remoteconfig2.RemoteConfig;

public final class PresenterDependencyInjector {
  public static void setPresenterSession(Presenter instance, CustomerRepository arg) {
    instance.customerRepository = arg;
  }

  public static void setPresenterRepository(Presenter instance, GamificationRepository arg) {
    instance.gamificationRepository = arg;
  }

  public static void setPresenterTracker(Presenter instance, RemoteConfig arg) {
    instance.remoteConfig = arg;
  }
}
