/*
 * Data class for a named section and its page number, parceled as a string followed by an int.
 * Catalog writes and reads these through this class.
 */
package com.sylano.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CatalogSection(
    val name: String,
    val page: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(page)
    }

    companion object CREATOR : Parcelable.Creator<CatalogSection> {
        override fun createFromParcel(parcel: Parcel): CatalogSection {
            // Reads the name, then the page, matching writeToParcel. A null name throws because of
            // !!.
            return CatalogSection(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CatalogSection?> {
            return arrayOfNulls(size)
        }
    }
}
