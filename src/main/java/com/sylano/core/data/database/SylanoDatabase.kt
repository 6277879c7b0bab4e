/*
 * Room database holding thirteen entity tables at schema version 18, with eight type converters
 * shared by all of its entities and DAOs. Room's annotation processor generates the concrete
 * subclass, which implements the nine abstract DAO getters. Some listed entities, such as
 * ClipEntity, ImageEntity and StoryEntity, have no getter here that returns a DAO named after
 * them. Their tables are still created as part of the schema.
 */
package com.sylano.core.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sylano.core.data.database.converter.BooleanConverter
import com.sylano.core.data.database.converter.Converters
import com.sylano.core.data.database.converter.DateConverter
import com.sylano.core.data.database.converter.EnumConverter
import com.sylano.core.data.database.converter.JsonConverter
import com.sylano.core.data.database.converter.ListConverter
import com.sylano.core.data.database.converter.MapConverter
import com.sylano.core.data.database.converter.UriConverter
import com.sylano.core.data.database.dao.DealsShownDao
import com.sylano.core.data.database.dao.DynamicProductDao
import com.sylano.core.data.database.dao.FavoriteCatalogReadDao
import com.sylano.core.data.database.dao.FavoriteRetailerDao
import com.sylano.core.data.database.dao.GeofenceDao
import com.sylano.core.data.database.dao.LoyaltyCardDao
import com.sylano.core.data.database.dao.SearchResultDao
import com.sylano.core.data.database.dao.ShoppingListDao
import com.sylano.core.data.database.dao.StoryCatalogDao
import com.sylano.core.data.database.entity.ClipEntity
import com.sylano.core.data.database.entity.DealsShownEntity
import com.sylano.core.data.database.entity.DynamicProductEntity
import com.sylano.core.data.database.entity.FavoriteCatalogEntity
import com.sylano.core.data.database.entity.FavoriteCatalogReadEntity
import com.sylano.core.data.database.entity.FavoriteRetailerEntity
import com.sylano.core.data.database.entity.GeofenceEntity
import com.sylano.core.data.database.entity.ImageEntity
import com.sylano.core.data.database.entity.LoyaltyCardEntity
import com.sylano.core.data.database.entity.SearchResultEntity
import com.sylano.core.data.database.entity.ShoppingListEntity
import com.sylano.core.data.database.entity.StoryCatalogEntity
import com.sylano.core.data.database.entity.StoryEntity

/**
 * Adding, removing or changing any entity here changes the schema, so version must be raised.
 * Wherever the database is built, a migration or a destructive fallback must also be supplied, or
 * Room refuses to open a database created with an older schema.
 */
@Database(
    entities = [
        GeofenceEntity::class,
        ShoppingListEntity::class,
        DealsShownEntity::class,
        SearchResultEntity::class,
        FavoriteCatalogEntity::class,
        StoryCatalogEntity::class,
        LoyaltyCardEntity::class,
        ClipEntity::class,
        FavoriteRetailerEntity::class,
        DynamicProductEntity::class,
        FavoriteCatalogReadEntity::class,
        ImageEntity::class,
        StoryEntity::class,
    ],
    version = 18
)
/**
 * Converters listed at database level apply to every entity and DAO in it. A field whose type none
 * of them handles fails at compile time.
 */
@TypeConverters(
    DateConverter::class,
    JsonConverter::class,
    ListConverter::class,
    BooleanConverter::class,
    UriConverter::class,
    EnumConverter::class,
    MapConverter::class,
    Converters::class,
)
/**
 * Internal visibility keeps this database and its DAO getters inside the module.
 */
internal abstract class SylanoDatabase : RoomDatabase() {

    /**
     * Each getter is implemented by Room's generated subclass. The DAO it returns works against
     * this database's tables and connection.
     */
    abstract fun geofenceDao(): GeofenceDao

    abstract fun dealsShownDao(): DealsShownDao

    abstract fun shoppingListDao(): ShoppingListDao

    abstract fun searchResultDao(): SearchResultDao

    abstract fun favoriteCatalogReadDao(): FavoriteCatalogReadDao

    abstract fun storyCatalogDao(): StoryCatalogDao

    abstract fun loyaltyCardDao(): LoyaltyCardDao

    abstract fun favoriteRetailerDao(): FavoriteRetailerDao

    abstract fun dynamicProductDao(): DynamicProductDao
}
