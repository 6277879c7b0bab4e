/*
 * Contract for a component that fills a HyperCustomizationActivity's members.
 */
package com.vellarix.crfmobile.hypercustomization.views;

public interface BaseFragment2 {
  public void injectActivity(HyperCustomizationActivity injector);
}
