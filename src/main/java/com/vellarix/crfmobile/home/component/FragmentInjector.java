/*
 * Contract for a component that fills a MallBannerSheet's members.
 */
package com.vellarix.crfmobile.home.component;

public interface FragmentInjector {
  public void injectComponent(MallBannerSheet button);
}
