/*
 * Rebuilds a ClipViewer by reading each value in the order writeToParcel wrote it and passing them
 * all to the constructor. Slots that are non-null in ClipViewer are read with !!, so a null there
 * throws a NullPointerException instead of building an object. A single misplaced read shifts
 * every later value.
 */
package com.sylano.viewerpro.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.domain.model.Chip

class ClipViewerCreator : Parcelable.Creator<ClipViewer> {
    override fun createFromParcel(source: Parcel): ClipViewer {
        val clipId = source.readString()!!
        val title = source.readString()
        val pageNumber = source.readInt()
        val imageUrl = source.readString()!!
        val imageUrls = source.createStringArrayList()!!
        val catalogId = source.readString()!!
        val retailerName = source.readString()
        val expirationDate = source.readString()!!
        val savedTimestamp = source.readLong()
        val countryCode = source.readString()!!
        val price = source.readString()
        val oldPrice = source.readString()
        val url = source.readString()
        val fullInfoPrice = source.readString()
        val infoPrice = source.readString()
        val description = source.readString()
        val brandName = source.readString()
        val chips: List<Chip>?
        val chipsFlag: Int = source.readInt()
        // Flag 0 means the list was null; any other value reads a size and then that many chips.
        if (chipsFlag == 0) {
            chips = null
        } else {
            val chipsSize: Int = source.readInt()
            chips = ArrayList(chipsSize)
            for (i in 0 until chipsSize) {
                // ClipViewer's class loader is used to resolve Chip; a null entry throws on !!.
                chips.add(source.readParcelable<Chip>(ClipViewer::class.java.classLoader)!!)
            }
        }
        val retailerId = source.readString()!!
        val brandId = source.readString()
        val goToStoreButtonText = source.readString()
        val sku = source.readString()
        val parentId = source.readString()
        val siblingPosition: Int?
        val siblingPositionFlag: Int = source.readInt()
        // Mirrors the writer: the Int is read only when the preceding flag is non-zero.
        if (siblingPositionFlag == 0) {
            siblingPosition = null
        } else {
            siblingPosition = source.readInt()
        }
        val shopfullyId = source.readInt()
        val articleShopfullyId = source.readString()
        return ClipViewer(
            clipId,
            title,
            pageNumber,
            imageUrl,
            imageUrls,
            catalogId,
            retailerName,
            expirationDate,
            savedTimestamp,
            countryCode,
            price,
            oldPrice,
            url,
            fullInfoPrice,
            infoPrice,
            description,
            brandName,
            chips,
            retailerId,
            brandId,
            goToStoreButtonText,
            sku,
            parentId,
            siblingPosition,
            shopfullyId,
            articleShopfullyId
        )
    }

    /**
     * Lets the framework allocate typed arrays, and every slot starts as null.
     */
    override fun newArray(size: Int): Array<ClipViewer?> {
        return arrayOfNulls(size)
    }
}
