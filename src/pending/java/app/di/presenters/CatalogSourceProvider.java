package app.di.presenters;

import app.catalog.CatalogLauncher;

import inject.ModuleFactory;
import inject.ProvisionChecks;

public final class CatalogSourceProvider implements ModuleFactory {
  public static CatalogSource create(CatalogLauncher launcher) {
    // checkNotNull rejects a null provider, so callers never receive null.
    return ProvisionChecks.checkNotNull(CatalogSourceFactory.instance.createProvider(launcher));
  }
}
