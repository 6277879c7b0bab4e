/*
 * Contract that ChallengesActivityBase casts its component to in order to inject a
 * ChallengesActivity.
 */
package com.vellarix.crfmobile.challenges.view;

public interface ChallengesActivityInjector {
  void injectChallengesActivity(ChallengesActivity challengesactivity);
}
