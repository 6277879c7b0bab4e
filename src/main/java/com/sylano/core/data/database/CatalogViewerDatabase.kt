/*
 * Room database with a single table for CatalogEntity at schema version 9, using Converters for
 * column types. Room generates the implementation, including the ClipDao returned by catalogDao.
 */
package com.sylano.core.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sylano.core.data.database.converter.Converters
import com.sylano.core.data.database.dao.ClipDao
import com.sylano.core.data.database.entity.CatalogEntity

@Database(entities = [(CatalogEntity::class)], version = 9)
@TypeConverters(Converters::class)
abstract class CatalogViewerDatabase : RoomDatabase() {
    abstract fun catalogDao(): ClipDao
}
