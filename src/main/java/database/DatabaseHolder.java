/*
 * Holds the Room AppDatabase; getDatabase returns null until buildDatabase has run, which opens
 * "database-samplestore" with the application context and permits main-thread queries.
 */
package database;

import androidx.room.Room;

import com.vellarix.crfmobile.base.application.MainApplication;
import com.vellarix.crfmobile.database.AppDatabase;

public class DatabaseHolder {
  private AppDatabase database;

  public AppDatabase getDatabase() {
    return this.database;
  }

  public void buildDatabase() {
    this.database = Room.databaseBuilder(MainApplication.Companion.getRequireInstance().getAppContext(), AppDatabase.class, "database-samplestore").allowMainThreadQueries().build();
  }
}
