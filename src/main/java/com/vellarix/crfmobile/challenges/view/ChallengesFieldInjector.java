/*
 * Static setter that assigns a ChallengeDetailPresenter directly to a ChallengesFragment's
 * presenter field, without a null check.
 */
package com.vellarix.crfmobile.challenges.view;

import app.challenges.ChallengeDetailPresenter;

public final class ChallengesFieldInjector {
  public static void injectChallengesDependency(ChallengesFragment instance,
      ChallengeDetailPresenter dependency) {
    instance.presenter = dependency;
  }
}
