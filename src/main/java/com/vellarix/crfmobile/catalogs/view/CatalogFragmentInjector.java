/*
 * Contract that CatalogFragmentBase casts its component to in order to inject a
 * CatalogsShopFragment.
 */
package com.vellarix.crfmobile.catalogs.view;

public interface CatalogFragmentInjector {
  void injectCatalogFragment(CatalogsShopFragment catalogsshopfragment);
}
