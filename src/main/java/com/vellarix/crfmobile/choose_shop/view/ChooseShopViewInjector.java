/*
 * Entry point through which the view component fills a ChooseShopView's members.
 */
package com.vellarix.crfmobile.choose_shop.view;

public interface ChooseShopViewInjector {
  void injectChooseShopView(ChooseShopView chooseShopView);
}
