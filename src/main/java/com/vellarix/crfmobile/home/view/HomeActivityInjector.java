/*
 * Contract for a component that fills a HomeActivity's members.
 */
package com.vellarix.crfmobile.home.view;

public interface HomeActivityInjector {
  public void injectHomeActivity(HomeActivity injector);
}
