package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `storyCatalog` table (columns as the database's schema declares them). */
@Entity(tableName = "storyCatalog", primaryKeys = ["id", "countryCode"])
data class StoryCatalogEntity(
    val id: String,
    val countryCode: String,
    val receivedTimeStamp: Long,
    val wasShown: Long,
)
