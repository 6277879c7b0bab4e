package com.vellarix.crfmobile.hypercustomization.views;

/**
 * Implemented by the component that fills a BaseFragment4's fields.
 */
public interface ComponentInjector {
  public void injectFragment(BaseFragment4 button);
}
