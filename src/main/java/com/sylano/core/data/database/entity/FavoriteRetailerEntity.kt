package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `favoriteRetailer` table (columns as the database's schema declares them). */
@Entity(tableName = "favoriteRetailer", primaryKeys = ["favoriteId"])
data class FavoriteRetailerEntity(
    val favoriteId: String,
    val city: String?,
    val lat: Double,
    val lon: Double,
    val name: String,
    val retailerId: String,
    val countryCode: String,
    val type: Long,
    val category: String?,
)
