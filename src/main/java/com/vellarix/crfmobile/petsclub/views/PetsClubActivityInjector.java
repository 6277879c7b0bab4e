/*
 * Cast target for the activity's component; injectPetsClubActivity fills PetsClubActivity's
 * injected fields.
 */
package com.vellarix.crfmobile.petsclub.views;

public interface PetsClubActivityInjector {
  void injectPetsClubActivity(PetsClubActivity petsClubActivity);

}
