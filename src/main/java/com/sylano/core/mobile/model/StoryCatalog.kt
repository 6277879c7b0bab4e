/*
 * Parcels a list of Catalog objects together with the id of the retailer to show. The list is
 * written as a count followed by each Catalog's own parcel data, with the string last. The reader
 * must therefore consume exactly that many catalogs before it reads the id.
 */
package com.sylano.core.mobile.model

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.domain.model.Catalog

class StoryCatalog(
    val catalogs: List<Catalog>,
    val retailerToShowId: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(catalogs.size)
        for (i in catalogs) i.writeToParcel(dest, flags)
        writeString(retailerToShowId)
    }

    class StoryCatalogCreator : Parcelable.Creator<StoryCatalog> {
        override fun createFromParcel(parcel: Parcel): StoryCatalog {
            // Entries are written without per-item null markers, so they are read back one by one
            val size = parcel.readInt()
            // The list is presized to the stored count. A count of 0 gives an empty list and skips
            // the loop.
            val catalogs = ArrayList<Catalog>(size)
            for (i in 0 until size) catalogs.add(Catalog.CREATOR.createFromParcel(parcel))
            // retailerToShowId is asserted with !!, so a null there throws NullPointerException.
            return StoryCatalog(
                catalogs,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoryCatalog?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryCatalog> = StoryCatalogCreator()
    }
}
