package com.vellarix.crfmobile.hypercustomization.views;

/**
 * Implemented by the component that fills a CutSelectionSheet's fields (it has none).
 */
public interface ComponentInjector {
  public void injectFragment(CutSelectionSheet button);
}
