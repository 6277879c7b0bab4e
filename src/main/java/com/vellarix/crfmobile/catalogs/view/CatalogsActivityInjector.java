/*
 * Contract that CatalogsActivityBase casts its component to in order to inject a CatalogsActivity.
 */
package com.vellarix.crfmobile.catalogs.view;

public interface CatalogsActivityInjector {
  void injectCatalogsActivity(CatalogsActivity catalogsactivity);
}
