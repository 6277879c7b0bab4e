/*
 * Returns the CatalogSource that CatalogSourceFactory builds for the launcher; checkNotNull throws
 * NullPointerException if the factory returns null.
 */
package app.di.presenters;

import app.catalog.CatalogLauncher;

import app.injection.ModuleFactory;
import dagger.internal.Preconditions;

public final class CatalogSourceProvider implements ModuleFactory {
  public static CatalogSource create(CatalogLauncher launcher) {
    return Preconditions.checkNotNull(CatalogSourceFactory.INSTANCE.createProvider(launcher));
  }
}
