/*
 * Holds what the viewer shows for one clip: catalog page, images, retailer and brand, prices,
 * chips and expiry. It is made Parcelable by hand. writeToParcel fixes the wire order, and
 * ClipViewerCreator must read the same types in the same order, so a new field has to be added at
 * the same position in both.
 */
package com.sylano.viewerpro.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.domain.model.Chip
import com.sylano.core.util.daysUntil

class ClipViewer(
        val clipId: String,
        val title: String?,
        val pageNumber: Int,
        val imageUrl: String,
        val imageUrls: List<String>,
        val catalogId: String,
        val retailerName: String?,
        val expirationDate: String,
        val savedTimestamp: Long,
        val countryCode: String,
        val price: String?,
        val oldPrice: String?,
        val url: String?,
        val fullInfoPrice: String?,
        val infoPrice: String?,
        val description: String?,
        val brandName: String?,
        val chips: List<Chip>?,
        val retailerId: String,
        val brandId: String?,
        val goToStoreButtonText: String?,
        val sku: String?,
        val parentId: String?,
        val siblingPosition: Int?,
        val shopfullyId: Int,
        val articleShopfullyId: String?
) : Parcelable {

    /**
     * Recomputed by daysUntil on each access, never cached or written to the parcel.
     */
    val daysToExpiration: Int
        get() = daysUntil(expirationDate)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clipId)
        dest.writeString(title)
        dest.writeInt(pageNumber)
        dest.writeString(imageUrl)
        dest.writeStringList(imageUrls)
        dest.writeString(catalogId)
        dest.writeString(retailerName)
        dest.writeString(expirationDate)
        dest.writeLong(savedTimestamp)
        dest.writeString(countryCode)
        dest.writeString(price)
        dest.writeString(oldPrice)
        dest.writeString(url)
        dest.writeString(fullInfoPrice)
        dest.writeString(infoPrice)
        dest.writeString(description)
        dest.writeString(brandName)
                // A leading flag tells null from empty: null writes only 0, and two chips write 1,
                // 2, chip, chip, so an empty list comes back empty rather than null.
                if (chips == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(chips!!.size)
                    for (value in chips) {
                        dest.writeParcelable(value, flags)
                    }
                }
        dest.writeString(retailerId)
        dest.writeString(brandId)
        dest.writeString(goToStoreButtonText)
        dest.writeString(sku)
        dest.writeString(parentId)
        // Same flag scheme for the nullable Int: siblingPosition 3 writes 1 then 3, and null
        // writes only 0.
        if (siblingPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(siblingPosition!!)
        }
        dest.writeInt(shopfullyId)
        dest.writeString(articleShopfullyId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipViewer> = ClipViewerCreator()
    }
}
