/*
 * Contract for a component that fills a HomeLocationComponent's members.
 */
package com.vellarix.crfmobile.home.component;

public interface AddressBillingDialog {
  public void injectLocation(HomeLocationComponent button);
}
