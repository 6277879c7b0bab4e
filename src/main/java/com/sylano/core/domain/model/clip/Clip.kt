/*
 * Holds one saved clip with its catalog, retailer, price, product and display details, and
 * flattens it into an Android Parcel. writeToParcel writes the fields in constructor order, using
 * Parcel's own null handling for strings and an int presence flag for the chips list and
 * siblingPosition. ClipCreator reads the same sequence back and rebuilds the Clip through the
 * named-argument constructor. equals, hashCode and toString are written by hand over all 28
 * fields, in the same order.
 */
package com.sylano.core.domain.model.clip

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.domain.model.Chip

/**
 * expirationDate and retailerId are var yet feed equals and hashCode, so changing either while the
 * Clip is a key in a hash-based set or map makes lookups miss it.
 */
class Clip(
    val clipId: String,
    val title: String?,
    val pageNumber: Int,
    val imageUrl: String,
    val catalogId: String,
    val retailerName: String?,
    var expirationDate: String,
    val savedTimestamp: Long,
    val countryCode: String,
    val price: String?,
    val oldPrice: String?,
    val url: String?,
    val productId: String?,
    val fullInfoPrice: String?,
    val infoPrice: String?,
    val description: String?,
    val brandName: String?,
    val chips: List<Chip>?,
    var retailerId: String,
    val brandId: String?,
    val goToStoreButtonText: String?,
    val sku: String?,
    val isFullPage: Boolean,
    val isFromDynamicCatalog: Boolean,
    val parentId: String?,
    val siblingPosition: Int?,
    val shopfullyId: Int,
    val articleShopfullyId: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Clip> = ClipCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all 28 fields and returns at the first difference. chips goes through List
     * equality, which compares elements with Chip's equals; Chip does not override it, so two
     * lists match only when they hold the same Chip instances in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Clip) return false

        if (clipId != other.clipId) return false
        if (title != other.title) return false
        if (pageNumber != other.pageNumber) return false
        if (imageUrl != other.imageUrl) return false
        if (catalogId != other.catalogId) return false
        if (retailerName != other.retailerName) return false
        if (expirationDate != other.expirationDate) return false
        if (savedTimestamp != other.savedTimestamp) return false
        if (countryCode != other.countryCode) return false
        if (price != other.price) return false
        if (oldPrice != other.oldPrice) return false
        if (url != other.url) return false
        if (productId != other.productId) return false
        if (fullInfoPrice != other.fullInfoPrice) return false
        if (infoPrice != other.infoPrice) return false
        if (description != other.description) return false
        if (brandName != other.brandName) return false
        if (chips != other.chips) return false
        if (retailerId != other.retailerId) return false
        if (brandId != other.brandId) return false
        if (goToStoreButtonText != other.goToStoreButtonText) return false
        if (sku != other.sku) return false
        if (isFullPage != other.isFullPage) return false
        if (isFromDynamicCatalog != other.isFromDynamicCatalog) return false
        if (parentId != other.parentId) return false
        if (siblingPosition != other.siblingPosition) return false
        if (shopfullyId != other.shopfullyId) return false
        if (articleShopfullyId != other.articleShopfullyId) return false

        return true
    }

    /**
     * Folds the same fields that equals checks with a multiplier of 31, so equal Clips give equal
     * hashes. A null field adds 0: with title null, the second step is 31 * clipId.hashCode() + 0.
     * Int overflow wraps around without error.
     */
    override fun hashCode(): Int {
        var result = clipId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + pageNumber
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + catalogId.hashCode()
        result = 31 * result + (retailerName?.hashCode() ?: 0)
        result = 31 * result + expirationDate.hashCode()
        // Long.hashCode mixes the upper and lower 32 bits of savedTimestamp into one Int.
        result = 31 * result + savedTimestamp.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (fullInfoPrice?.hashCode() ?: 0)
        result = 31 * result + (infoPrice?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (brandName?.hashCode() ?: 0)
        result = 31 * result + (chips?.hashCode() ?: 0)
        result = 31 * result + retailerId.hashCode()
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + (goToStoreButtonText?.hashCode() ?: 0)
        result = 31 * result + (sku?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false, the same values they take in the Parcel.
        result = 31 * result + (if (isFullPage) 1 else 0)
        result = 31 * result + (if (isFromDynamicCatalog) 1 else 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (siblingPosition?.hashCode() ?: 0)
        result = 31 * result + shopfullyId
        result = 31 * result + (articleShopfullyId?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field; chips print through List's toString, which shows each Chip with its
     * default Object text, since Chip has no toString of its own.
     */
    override fun toString(): String {
        return "Clip(clipId=$clipId, title=$title, pageNumber=$pageNumber, imageUrl=$imageUrl, catalogId=$catalogId, retailerName=$retailerName, expirationDate=$expirationDate, savedTimestamp=$savedTimestamp, countryCode=$countryCode, price=$price, oldPrice=$oldPrice, url=$url, productId=$productId, fullInfoPrice=$fullInfoPrice, infoPrice=$infoPrice, description=$description, brandName=$brandName, chips=$chips, retailerId=$retailerId, brandId=$brandId, goToStoreButtonText=$goToStoreButtonText, sku=$sku, isFullPage=$isFullPage, isFromDynamicCatalog=$isFromDynamicCatalog, parentId=$parentId, siblingPosition=$siblingPosition, shopfullyId=$shopfullyId, articleShopfullyId=$articleShopfullyId)"
    }

    /**
     * Write order is the wire format: ClipCreator reads by position, so adding, removing or
     * reordering a field must be done identically in both methods, or every later field is read
     * from the wrong bytes.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(clipId)
        // Parcel.writeString accepts null and readString returns it, so nullable strings such as
        // title need no separate presence flag.
        dest.writeString(title)
        dest.writeInt(pageNumber)
        dest.writeString(imageUrl)
        dest.writeString(catalogId)
        dest.writeString(retailerName)
        dest.writeString(expirationDate)
        dest.writeLong(savedTimestamp)
        dest.writeString(countryCode)
        dest.writeString(price)
        dest.writeString(oldPrice)
        dest.writeString(url)
        dest.writeString(productId)
        dest.writeString(fullInfoPrice)
        dest.writeString(infoPrice)
        dest.writeString(description)
        dest.writeString(brandName)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        chips?.let {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many Chips to read. An
            // empty list writes 1 then 0 and reads back as an empty list, not null.
            dest.writeInt(chips.size)
            chips.forEach {
                // Each Chip writes its two strings inline with no class marker, so the reader must
                // decode them with Chip.CREATOR directly; flags are passed on, but Chip ignores
                // them.
                it.writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(retailerId)
        dest.writeString(brandId)
        dest.writeString(goToStoreButtonText)
        dest.writeString(sku)
        dest.writeInt(if (isFullPage) 1 else 0)
        dest.writeInt(if (isFromDynamicCatalog) 1 else 0)
        dest.writeString(parentId)
        // writeInt cannot carry null, hence the flag: siblingPosition 5 writes 1 then 5, and null
        // writes only 0.
        siblingPosition?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(shopfullyId)
        dest.writeString(articleShopfullyId)
    }

    /**
     * Mirrors writeToParcel field by field; each read advances the Parcel's position, so the local
     * variables are read in exact write order before the constructor call.
     */
    class ClipCreator : Parcelable.Creator<Clip> {
        override fun createFromParcel(source: Parcel): Clip {
            // !! is used on fields declared non-null, which writeToParcel writes as non-null
            // strings; a null at one of these positions throws NullPointerException.
            val clipId = source.readString()!!
            val title = source.readString()
            val pageNumber = source.readInt()
            val imageUrl = source.readString()!!
            val catalogId = source.readString()!!
            val retailerName = source.readString()
            val expirationDate = source.readString()!!
            val savedTimestamp = source.readLong()
            val countryCode = source.readString()!!
            val price = source.readString()
            val oldPrice = source.readString()
            val url = source.readString()
            val productId = source.readString()
            val fullInfoPrice = source.readString()
            val infoPrice = source.readString()
            val description = source.readString()
            val brandName = source.readString()
            // Presence flag for chips: any nonzero value means a size and that many Chips follow.
            val chipsWrapper = source.readInt()
            val chips: ArrayList<Chip>?
            if (chipsWrapper != 0) {
                val chipsSize = source.readInt()
                // Capacity is set to the known size so the list does not regrow while filling.
                chips = ArrayList(chipsSize)
                repeat(chipsSize) {
                    chips.add(Chip.CREATOR.createFromParcel(source))
                }
            } else {
                chips = null
            }
            val retailerId = source.readString()!!
            val brandId = source.readString()
            val goToStoreButtonText = source.readString()
            val sku = source.readString()
            // Booleans arrive as ints and become true for any nonzero value in the constructor
            // call below.
            val isFullPage = source.readInt()
            val isFromDynamicCatalog = source.readInt()
            val parentId = source.readString()
            val siblingPositionWrapper = source.readInt()
            // The second readInt happens only when the flag was set, matching the write side,
            // which skips the value for null.
            val siblingPosition = if (siblingPositionWrapper != 0) source.readInt() else null
            val shopfullyId = source.readInt()
            val articleShopfullyId = source.readString()
            return Clip(
                clipId = clipId,
                title = title,
                pageNumber = pageNumber,
                imageUrl = imageUrl,
                catalogId = catalogId,
                retailerName = retailerName,
                expirationDate = expirationDate,
                savedTimestamp = savedTimestamp,
                countryCode = countryCode,
                price = price,
                oldPrice = oldPrice,
                url = url,
                productId = productId,
                fullInfoPrice = fullInfoPrice,
                infoPrice = infoPrice,
                description = description,
                brandName = brandName,
                chips = chips,
                retailerId = retailerId,
                brandId = brandId,
                goToStoreButtonText = goToStoreButtonText,
                sku = sku,
                isFullPage = isFullPage != 0,
                isFromDynamicCatalog = isFromDynamicCatalog != 0,
                parentId = parentId,
                siblingPosition = siblingPosition,
                shopfullyId = shopfullyId,
                articleShopfullyId = articleShopfullyId
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Clip?> = arrayOfNulls(size)

    }

}
