package com.sylano.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the `story` table. */
@Entity(tableName = "story")
data class StoryEntity(
    @PrimaryKey val id: String
)
