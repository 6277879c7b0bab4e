/*
 * Catalog data class whose Parcelable code is written by hand. writeToParcel writes every field in
 * a fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Nullable
 * strings rely on Parcel's null handling. The coupon and the two nullable Ints are each preceded
 * by a 0/1 presence flag. Sections are written as a count followed by each CatalogSection's own
 * fields, and the coupon is delegated to Coupon's parcel code.
 */
package com.sylano.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Catalog(
    val id: String,
    val numPages: Int,
    val storeId: String,
    val retailerId: String,
    val retailerName: String,
    val expirationDate: String,
    val category: String?,
    val title: String?,
    val withAds: Boolean,
    var isFavorite: Boolean,
    val openingPageNumber: Int,
    val urlVisor: String?,
    val coupon: Coupon?,
    var favoriteId: String,
    val activation: String?,
    val description: String?,
    val isDynamic: Boolean,
    val sections: List<CatalogSection>,
    val modelName: String,
    val imageTemplate: String,
    val showDetails: Boolean,
    val isOnCampaign: Boolean,
    val shopfullyId: Int?,
    val affinity: Int?,
    val isClientRetailer: Boolean,
    val shopfullyRetailerId: String?
): Parcelable {
    /**
     * Returns 0, so no special objects such as file descriptors are flagged in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the wire format that createFromParcel depends on. A new field must be
     * added at the same position on both sides, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(numPages)
        parcel.writeString(storeId)
        parcel.writeString(retailerId)
        parcel.writeString(retailerName)
        parcel.writeString(expirationDate)
        // Nullable strings are written directly because writeString accepts null and readString
        // returns it.
        parcel.writeString(category)
        parcel.writeString(title)
        // Booleans are stored as 1 or 0 ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (withAds) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(openingPageNumber)
        parcel.writeString(urlVisor)
        // A null coupon writes only 0. Otherwise 1 is followed by the coupon's own fields inline,
        // so the reader knows whether to call Coupon.CREATOR.
        if (coupon == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            coupon.writeToParcel(parcel, flags)
        }
        parcel.writeString(favoriteId)
        parcel.writeString(activation)
        parcel.writeString(description)
        parcel.writeInt(if (isDynamic) 1 else 0)
        // The count is written first so the reader knows how many sections follow. For example,
        // two sections write 2, name, page, name, page.
        parcel.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(modelName)
        parcel.writeString(imageTemplate)
        parcel.writeInt(if (showDetails) 1 else 0)
        parcel.writeInt(if (isOnCampaign) 1 else 0)
        // A primitive Int cannot hold null, so a flag comes first. For example, null writes a
        // single 0, while 7 writes 1 and then 7.
        if (shopfullyId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(shopfullyId)
        }
        if (affinity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(affinity)
        }
        parcel.writeInt(if (isClientRetailer) 1 else 0)
        parcel.writeString(shopfullyRetailerId)
    }

    /**
     * The companion is named CREATOR because Parcelable lookup requires a static field with that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Catalog> {
        override fun createFromParcel(parcel: Parcel): Catalog {
            // Non-null strings use !!, so a null read here, for example from a parcel out of
            // order, throws NullPointerException.
            val id: String = parcel.readString()!!
            val numPages: Int = parcel.readInt()
            val storeId: String = parcel.readString()!!
            val retailerId: String = parcel.readString()!!
            val retailerName: String = parcel.readString()!!
            val expirationDate: String = parcel.readString()!!
            val category: String? = parcel.readString()
            val title: String? = parcel.readString()
            val withAds: Boolean = parcel.readInt() != 0
            val isFavorite: Boolean = parcel.readInt() != 0
            val openingPageNumber: Int = parcel.readInt()
            val urlVisor: String? = parcel.readString()
            // The coupon is read only when its flag is nonzero, which keeps the read position in
            // line with what was written.
            var coupon: Coupon? = null
            val couponExists = parcel.readInt()
            if (couponExists != 0) {
                coupon = Coupon.CREATOR.createFromParcel(parcel)
            }
            val favoriteId: String = parcel.readString()!!
            val activation: String? = parcel.readString()
            val description: String? = parcel.readString()
            val isDynamic: Boolean = parcel.readInt() != 0
            val numSections: Int = parcel.readInt()
            // The list is presized to the count that was read, and exactly that many sections are
            // parsed.
            val sections: MutableList<CatalogSection> = ArrayList(numSections)
            for (index in 0 until numSections) {
                sections += CatalogSection.CREATOR.createFromParcel(parcel)
            }
            val modelName: String = parcel.readString()!!
            val imageTemplate: String = parcel.readString()!!
            val showDetails: Boolean = parcel.readInt() != 0
            val isOnCampaign: Boolean = parcel.readInt() != 0
            // The second readInt runs only when the flag is nonzero, mirroring the writer, which
            // writes one int for null and two for a value.
            val shopfullyId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val affinity: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val isClientRetailer: Boolean = parcel.readInt() != 0
            val shopfullyRetailerId: String? = parcel.readString()
            return Catalog(
                id, numPages, storeId, retailerId, retailerName, expirationDate, category, title,
                withAds, isFavorite, openingPageNumber, urlVisor, coupon, favoriteId, activation,
                description, isDynamic, sections, modelName, imageTemplate, showDetails,
                isOnCampaign, shopfullyId, affinity, isClientRetailer, shopfullyRetailerId
            )
        }

        /**
         * Gives an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Catalog?> {
            return arrayOfNulls(size)
        }
    }

}
