/*
 * Contract for a component that fills a HomeFragment's members.
 */
package com.vellarix.crfmobile.home.view;

public interface HomeFragmentMembersInjector {
  public void injectFragment(HomeFragment injector);
}
