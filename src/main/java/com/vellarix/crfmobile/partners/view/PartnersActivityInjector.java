/*
 * Cast target for the activity's component; injectPartnersActivity fills PartnersActivity's
 * injected fields.
 */
package com.vellarix.crfmobile.partners.view;

public interface PartnersActivityInjector {
  void injectPartnersActivity(PartnersActivity partnersActivity);

}
