package com.sylano.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the `image` table. */
@Entity(tableName = "image")
data class ImageEntity(
    @PrimaryKey val id: String
)
