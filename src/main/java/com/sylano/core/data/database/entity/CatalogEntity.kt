package com.sylano.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the `catalog` table. */
@Entity(tableName = "catalog")
data class CatalogEntity(
    @PrimaryKey val id: String
)
