/*
 * Entry point through which the fragment component fills a ClubFragment's members.
 */
package com.vellarix.crfmobile.club.view;

public interface ClubFragmentInjector {
  void injectClubFragment(ClubFragment clubFragment);
}
