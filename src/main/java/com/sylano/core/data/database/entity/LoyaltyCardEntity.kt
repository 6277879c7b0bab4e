package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `loyalty_card` table (columns as the database's schema declares them). */
@Entity(tableName = "loyalty_card", primaryKeys = ["id"])
data class LoyaltyCardEntity(
    val id: String,
    val name: String,
    val retailerId: String,
    val code: String,
    val codeFormat: String,
    val countryCode: String,
    val identificationType: String?,
)
