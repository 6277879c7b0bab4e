package com.sylano.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the `clip` table. */
@Entity(tableName = "clip")
data class ClipEntity(
    @PrimaryKey val id: String
)
