/*
 * Dagger factory returning a new, not yet built DatabaseHolder on each get; DatabaseInitializer
 * builds it.
 */
package database;

import dagger.internal.Factory;

public final class DatabaseHolderFactory implements Factory<DatabaseHolder> {
  @Override
  public DatabaseHolder get() {
    return create();
  }

  public static DatabaseHolder create() {
    return new DatabaseHolder();
  }
}
