/*
 * Contract that ScannerChallengeFragmentBase casts its component to in order to inject a
 * ScannerChallengeFragment.
 */
package com.vellarix.crfmobile.challenges.view;

public interface ScannerChallengeFragmentInjector {
  void injectScannerChallengeFragment(ScannerChallengeFragment scannerchallengefragment);
}
