package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `dealsShown` table (columns as the database's schema declares them). */
@Entity(tableName = "dealsShown", primaryKeys = ["id"])
data class DealsShownEntity(
    val id: Long,
    val articles: String,
    val searchCity: String,
    val userToken: String,
    val userId: String?,
    val searchWord: String,
    val pageType: String,
    val searchType: String,
    val view: String,
    val origin: String,
    val provider: String,
    val integration: String,
    val baseUrl: String,
    val locationType: String,
    val selectedLat: Double?,
    val selectedLon: Double?,
    val latitude: Double?,
    val longitude: Double?,
    val clientTimeStamp: String,
)
