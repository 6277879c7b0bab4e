/*
 * Entry point through which the fragment component fills a ClubGamesFragment's members.
 */
package com.vellarix.crfmobile.club.view;

public interface ClubGamesFragmentInjector {
  void injectClubGamesFragment(ClubGamesFragment clubGamesFragment);
}
