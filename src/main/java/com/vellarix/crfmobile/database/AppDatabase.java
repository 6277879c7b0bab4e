/*
 * Declares a Room database at schema version 2 with one entity class, exposing a single DAO
 * through getAlsavikDao.
 */
package com.vellarix.crfmobile.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.model.ClientMallInfo;
import app.alsavik.AlsavikDao;

@Database(entities = {ClientMallInfo.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract AlsavikDao getAlsavikDao();

}
