/*
 * Opens the given holder's database by calling its buildDatabase method.
 */
package database;

public final class DatabaseInitializer {
  public static void initialize(DatabaseHolder database) { database.buildDatabase();
  }
}
