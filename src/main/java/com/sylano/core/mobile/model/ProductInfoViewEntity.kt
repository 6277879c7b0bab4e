/*
 * Packs product display data, including a chip list, clip state, shipping details and an item
 * type, into a Parcel and restores it through ProductInfoCreator. Reads are positional, so any
 * field added or reordered in writeToParcel must be changed the same way in createFromParcel.
 */
package com.sylano.core.mobile.model

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.domain.model.Chip
import shared.ItemType

data class ProductInfoViewEntity(
    val imageUrl: String,
    val imageUrls: List<String>,
    val title: String?,
    val description: String?,
    val brandName: String?,
    val finalPrice: String?,
    val oldPrice: String?,
    val infoPrice: String?,
    val offerUrl: String?,
    val catalogId: String,
    val pageNumber: Int,
    val chips: List<Chip>?,
    val goToStoreButtonText: String?,
    val sku: String?,
    val productId: String,
    var isClipped: Boolean = false,
    val saleCode: String? = null,
    val freeShipping: Boolean = false,
    val shippingCost: String? = null,
    val itemType: ItemType = ItemType.ARTICLE,
    val shopfullyId: Int,
    val articleShopfullyId: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(imageUrl)
        writeStringList(imageUrls)
        writeString(title)
        writeString(description)
        writeString(brandName)
        writeString(finalPrice)
        writeString(oldPrice)
        writeString(infoPrice)
        writeString(offerUrl)
        writeString(catalogId)
        writeInt(pageNumber)
        // chips is written as a presence flag (0 for null, 1 otherwise), then the count, then each
        // Chip's own parcel data. For example, two chips give 1, 2, chip, chip. This keeps a null
        // list distinct from an empty one.
        if (chips == null) writeInt(0) else {
            writeInt(1)
            writeInt(chips.size)
            for (i in chips) i.writeToParcel(dest, flags)
        }
        writeString(goToStoreButtonText)
        writeString(sku)
        writeString(productId)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        writeInt(if (isClipped) 1 else 0)
        writeString(saleCode)
        writeInt(if (freeShipping) 1 else 0)
        writeString(shippingCost)
        // itemType is stored by its enum name and restored with ItemType.valueOf, which throws
        // IllegalArgumentException if the name matches no constant.
        writeString(itemType.name)
        writeInt(shopfullyId)
        writeString(articleShopfullyId)
    }

    class ProductInfoCreator : Parcelable.Creator<ProductInfoViewEntity> {
        /**
         * imageUrls is rebuilt with createStringArrayList, and the !! turns a null list into a
         * NullPointerException. imageUrl, catalogId and productId are also asserted non-null.
         */
        override fun createFromParcel(source: Parcel): ProductInfoViewEntity = ProductInfoViewEntity(
            source.readString()!!,
            source.createStringArrayList()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readInt(),
            if (source.readInt() == 0) null else ArrayList<Chip>().apply {
                // The count is read only after the flag was non-zero, matching the writer. A count
                // of 0 yields an empty list rather than null.
                val size = source.readInt()
                // Each Chip.CREATOR call consumes exactly one chip's data, so the count must be
                // right or every later field is misread.
                for (i in 0 until size) add(Chip.CREATOR.createFromParcel(source))
            },
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readInt() != 0,
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            ItemType.valueOf(source.readString()!!),
            source.readInt(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ProductInfoViewEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfoViewEntity> = ProductInfoCreator()
    }
}
