/*
 * Contract that ChallengesFragmentBase casts its component to in order to inject a
 * ChallengesFragment.
 */
package com.vellarix.crfmobile.challenges.view;

public interface ChallengesFragmentInjector {
  void injectChallengesFragment(ChallengesFragment challengesfragment);
}
