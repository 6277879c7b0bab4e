package com.sylano.core.data.database.entity

import androidx.room.Entity

/** A row of the `dynamicProduct` table (columns as the database's schema declares them). */
@Entity(tableName = "dynamicProduct", primaryKeys = ["articleId"])
data class DynamicProductEntity(
    val articleId: String,
    val productId: String?,
    val pageNumber: Long,
    val imageName: String,
    val imageNames: String,
    val title: String?,
    val price: String?,
    val oldPrice: String?,
    val infoPrice: String?,
    val offerUrl: String?,
    val highlightedText: String?,
    val description: String?,
    val brandId: String?,
    val brandName: String?,
    val chips: String?,
    val goToStoreButtonText: String?,
    val sku: String?,
    val parentId: String?,
    val siblingPosition: Long?,
    val catalogId: String,
)
