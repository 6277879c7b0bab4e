/*
 * Cast target for the fragment's component; injectPartnersFragment fills PartnersFragment's
 * injected fields.
 */
package com.vellarix.crfmobile.partners.view;

public interface PartnersFragmentInjector {
  void injectPartnersFragment(com.vellarix.crfmobile.partners.view.PartnersFragment partnersFragment);
}
