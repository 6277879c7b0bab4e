/*
 * Static setters that place CatalogsActivity's injected CatalogSource, CatalogsPresenter and
 * ZensaTecRepository into its fields, each a plain assignment with no null check.
 */
package com.vellarix.crfmobile.catalogs.view;

import catalogs.CatalogsPresenter;
import zensatec.ZensaTecRepository;
import app.di.presenters.CatalogSource;

/**
 * The fields written here must be reachable from this package, since they are assigned directly.
 */
public final class CatalogsFieldInjector {
  public static void injectCatalogsDependencyA(CatalogsActivity instance, CatalogSource dependency) {
    instance.catalogSource = dependency;
  }

  public static void injectCatalogsDependencyB(CatalogsActivity instance,
      CatalogsPresenter dependency) {
    instance.catalogsPresenter = dependency;
  }

  public static void injectCatalogsDependencyC(CatalogsActivity instance,
      ZensaTecRepository dependency) {
    instance.zensaTecRepository = dependency;
  }
}
