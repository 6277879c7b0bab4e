package com.sylano.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the `favoriteCatalog` table. */
@Entity(tableName = "favoriteCatalog")
data class FavoriteCatalogEntity(
    @PrimaryKey val id: String
)
