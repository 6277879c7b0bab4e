package com.vellarix.crfmobile.hypercustomization.views;

/**
 * Implemented by the component that fills HyperCustomizationDialog's fields.
 */
public interface HyperCustomizationFragmentInjector {
  public void injectDialog(HyperCustomizationDialog injector);
}
