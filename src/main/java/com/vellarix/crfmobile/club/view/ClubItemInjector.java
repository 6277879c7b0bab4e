/*
 * Entry point through which the fragment component fills a ClubAdvantagesFragment's members.
 */
package com.vellarix.crfmobile.club.view;

public interface ClubItemInjector {
  void injectClubItem(ClubAdvantagesFragment clubAdvantagesFragment);
}
