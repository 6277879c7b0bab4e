package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `geofence` table (columns as the database's schema declares them). */
@Entity(tableName = "geofence", primaryKeys = ["id"])
data class GeofenceEntity(
    val id: String,
    val lat: Double,
    val lon: Double,
    val name: String,
    val message: String,
    val radius: Long,
    val type: Long,
    val transition: Long?,
    val triggersAgain: Long,
    val retailerId: String,
    val appName: String?,
    val start: String?,
    val end: String?,
    val action: String,
    val deeplink: String?,
    val timeWhenWasTriggered: Long?,
)
