/*
 * Sealed set of inputs for a catalog list query: coordinates with a search word, a store id, or a
 * store id with a retailer id. Each variant carries shouldShowExpiredCatalogs and is its own
 * Parcelable. A secondary Parcel constructor reads fields in the same order writeToParcel writes
 * them, and each CREATOR simply delegates to that constructor.
 */
package com.sylano.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.domain.commons.emptyString

sealed class CatalogListInputParams : Parcelable {
    /**
     * Every variant overrides this, so callers can read the flag without checking the subtype.
     */
    abstract val shouldShowExpiredCatalogs: Boolean

    class LatLon(
        val selectedLat: Float,
        val selectedLon: Float,
        val searchWord: String,
        override val shouldShowExpiredCatalogs: Boolean
    ): CatalogListInputParams() {

        /**
         * Reads fields in write order. A null string becomes String.emptyString(), and the flag is
         * true only when the stored value equals 1.
         */
        constructor(parcel: Parcel): this(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString() ?: String.emptyString(),
            parcel.readInt() == 1
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(selectedLat)
            parcel.writeFloat(selectedLon)
            parcel.writeString(searchWord)
            // The flag is written last, as 1 or 0, and read back by readInt in the constructor.
            parcel.writeByte(if (shouldShowExpiredCatalogs) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LatLon> {
            override fun createFromParcel(parcel: Parcel): LatLon {
                return LatLon(parcel)
            }

            override fun newArray(size: Int): Array<LatLon?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Variant that selects catalogs by store id alone.
     */
    class StoreId(val storeId: String, override val shouldShowExpiredCatalogs: Boolean): CatalogListInputParams() {

        /**
         * Store id first, then the flag, with a null id replaced by String.emptyString().
         */
        constructor(parcel: Parcel): this(parcel.readString() ?: String.emptyString(), parcel.readInt() == 1)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storeId)
            parcel.writeByte(if (shouldShowExpiredCatalogs) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR: Parcelable.Creator<StoreId> {
            override fun createFromParcel(parcel: Parcel): StoreId {
                return StoreId(parcel)
            }

            override fun newArray(size: Int): Array<StoreId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Variant that selects catalogs by both a store id and a retailer id.
     */
    class StoreIdAndRetailerId(
        val storeId: String,
        val retailerId: String,
        override val shouldShowExpiredCatalogs: Boolean
    ) : CatalogListInputParams() {

        /**
         * Reads the store id, then the retailer id, then the flag. A null string becomes
         * String.emptyString().
         */
        constructor(parcel: Parcel): this(
            parcel.readString() ?: String.emptyString(),
            parcel.readString() ?: String.emptyString(),
            parcel.readInt() == 1
        )

        /**
         * This order must match the Parcel constructor: storeId, retailerId, flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storeId)
            parcel.writeString(retailerId)
            parcel.writeByte(if (shouldShowExpiredCatalogs) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR: Parcelable.Creator<StoreIdAndRetailerId> {
            override fun createFromParcel(parcel: Parcel): StoreIdAndRetailerId {
                return StoreIdAndRetailerId(parcel)
            }

            override fun newArray(size: Int): Array<StoreIdAndRetailerId?> {
                return arrayOfNulls(size)
            }
        }

    }
}
