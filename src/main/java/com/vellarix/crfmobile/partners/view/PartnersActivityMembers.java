/*
 * Writes the presenter straight into PartnersActivity's field, so that field must be visible
 * within this package.
 */
package com.vellarix.crfmobile.partners.view;

import app.partners.PartnersPresenter;

public final class PartnersActivityMembers {


  public static void setPartnersPresenter(com.vellarix.crfmobile.partners.view.PartnersActivity instance,
      PartnersPresenter partnersPresenter) {
    instance.partnersPresenter = partnersPresenter;
  }

}
