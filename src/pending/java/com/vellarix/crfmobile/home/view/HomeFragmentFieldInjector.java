/*
 * Static setters that write each given dependency into a HomeFragment field, overwriting any
 * earlier value without a null check. Field names follow the setter names rather than the
 * parameter types; for example setTracker stores a GigyaSessionManager in tracker, and
 * setSessionManager stores an EncryptedPrefs in sessionManager.
 */
package com.vellarix.crfmobile.home.view;

import app.gigya.GigyaSessionManager;
import homepage.HomeFragmentPresenter;
import app.permission.PermissionChecker;
import app.remoteconfig.RemoteConfig;
import app.rewards2.OffersRepository;
import app.security.EncryptedPrefs;

public final class HomeFragmentFieldInjector {
  /**
   * The same OffersRepository type that HomeActivity receives through setOffersRepository.
   */
  public static void setBusChannelRepository(HomeFragment instance,
      OffersRepository busChannelRepository) {
    instance.busChannelRepository = busChannelRepository;
  }

  public static void setTracker(HomeFragment instance, GigyaSessionManager tracker) {
    instance.tracker = tracker;
  }

  public static void setHasPermissionUseCase(HomeFragment instance,
      PermissionChecker hasPermissionUseCase) {
    instance.hasPermissionUseCase = hasPermissionUseCase;
  }

  public static void setPresenter(HomeFragment instance, HomeFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setRemoteConfig(HomeFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setSessionManager(HomeFragment instance, EncryptedPrefs sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
