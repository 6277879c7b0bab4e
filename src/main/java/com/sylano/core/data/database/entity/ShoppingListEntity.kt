package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `shopping_list` table (columns as the database's schema declares them). */
@Entity(tableName = "shopping_list", primaryKeys = ["id"])
data class ShoppingListEntity(
    val id: String,
    val name: String,
    val timeStamp: Long,
    val products: String,
)
