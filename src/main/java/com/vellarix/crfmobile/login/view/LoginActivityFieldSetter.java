/*
 * Sets two LoginActivity fields directly, one per static method, with no checks on the values
 * passed.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.DefaultLoginPresenter;
import onboarding3.OnboardingLauncher;

public final class LoginActivityFieldSetter {
  public static void setPresenter(LoginActivity instance, OnboardingLauncher presenter) {
    instance.onboardingLauncher = presenter;
  }

  /**
   * Assigns to the activity's presenter field.
   */
  public static void setRepository(LoginActivity instance, DefaultLoginPresenter repository) {
    instance.presenter = repository;
  }
}
