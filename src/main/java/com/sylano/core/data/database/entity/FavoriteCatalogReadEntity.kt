package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `favoriteCatalogRead` table (columns as the database's schema declares them). */
@Entity(tableName = "favoriteCatalogRead", primaryKeys = ["id", "countryCode"])
data class FavoriteCatalogReadEntity(
    val id: String,
    val countryCode: String,
    val expirationDate: String,
)
