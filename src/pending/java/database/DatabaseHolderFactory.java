package database;

import ux.d;

public final class DatabaseHolderFactory implements d {
  /**
   * Each call returns a new holder whose database is not yet built.
   */
  public static DatabaseHolder create() {
    return new DatabaseHolder();
  }
}
