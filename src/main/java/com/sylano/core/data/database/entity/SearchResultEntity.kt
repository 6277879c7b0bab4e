package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `latest_search_result` table (columns as the database's schema declares them). */
@Entity(tableName = "latest_search_result", primaryKeys = ["id"])
data class SearchResultEntity(
    val id: String,
    val name: String,
    val type: Long,
    val category: String?,
    val timeStamp: Long,
    val countryCode: String?,
)
