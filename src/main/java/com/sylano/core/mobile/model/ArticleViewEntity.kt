/*
 * A list item for an article that can be put into and read back from an Android Parcel.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * that same order. Booleans travel as 0 or 1 ints. The nullable chip list and shopfullyId each
 * start with a presence flag. getViewType reports the TAG_BOX ordinal, so every article item uses
 * the same view type.
 */
package com.sylano.core.mobile.model

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.domain.model.Chip
import common.ListItem
import common.ViewType

data class ArticleViewEntity(
    override val id: String,
    var articleName: String,
    val brandName: String?,
    val catalogId: String,
    val productId: String,
    val retailerId: String,
    val retailerName: String?,
    val retailerLogo: String?,
    val image: String,
    val catalogIsDynamic: Boolean,
    val catalogExternalUrl: String?,
    val endPublicationDate: String,
    val expiresIn: String,
    val daysSincePublication: Int,
    val daysToExpire: Int,
    val page: Int,
    private val price: String,
    private val chips: List<Chip>?,
    val description: String?,
    private val publicationDate: String?,
    val brandId: String?,
    val position: Int,
    private val oldPrice: String?,
    var isClipped: Boolean,
    override val isRelated: Boolean,
    private val isFromDynamicCatalog: Boolean,
    val modelName: String?,
    val shopfullyId: Int?,
    private val articleShopfullyId: String?
) : ListItem(), Parcelable {

    /**
     * The reads must match writeToParcel in order and type, field by field; inserting, dropping or
     * reordering one shifts every read after it. The !! reads throw a NullPointerException if a
     * non-null field comes back null. For the chips, a flag of 0 gives null; otherwise a count
     * follows, and then that many chips. shopfullyId is read the same way: 0 gives null, otherwise
     * the next int is the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else arrayListOf<Chip>().also { chips ->
            repeat(parcel.readInt()) {
                // Each chip is read in place from the same parcel, so the chips must be written
                // back to back with nothing between them.
                chips.add(Chip.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    /**
     * Every article reports the same view type, whatever its content.
     */
    override fun getViewType(): Int = ViewType.TAG_BOX.ordinal

    /**
     * Field order here is the contract with the Parcel constructor, and any new field must be
     * added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(articleName)
        parcel.writeString(brandName)
        parcel.writeString(catalogId)
        parcel.writeString(productId)
        parcel.writeString(retailerId)
        parcel.writeString(retailerName)
        parcel.writeString(retailerLogo)
        parcel.writeString(image)
        parcel.writeInt(if (catalogIsDynamic) 1 else 0)
        parcel.writeString(catalogExternalUrl)
        parcel.writeString(endPublicationDate)
        parcel.writeString(expiresIn)
        parcel.writeInt(daysSincePublication)
        parcel.writeInt(daysToExpire)
        parcel.writeInt(page)
        parcel.writeString(price)
        // A leading flag marks whether the chip list is present
        if (chips == null) {
            // The example for a null list: only a single 0 is written. For a list of two chips, 1,
            // then 2, then the two chips are written.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the chips so that the reader knows how many to read.
            parcel.writeInt(chips.size)
            chips.forEach { chip -> chip.writeToParcel(parcel, flags) }
        }
        parcel.writeString(description)
        parcel.writeString(publicationDate)
        parcel.writeString(brandId)
        parcel.writeInt(position)
        parcel.writeString(oldPrice)
        parcel.writeInt(if (isClipped) 1 else 0)
        parcel.writeInt(if (isRelated) 1 else 0)
        parcel.writeInt(if (isFromDynamicCatalog) 1 else 0)
        parcel.writeString(modelName)
        // The same presence-flag pattern is used: null is written as 0, and 42 is written as 1
        // followed by 42.
        if (shopfullyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shopfullyId)
        }
        parcel.writeString(articleShopfullyId)
    }

    /**
     * The value 0 declares that there are no file descriptors among the contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Android finds the CREATOR field to rebuild instances. createFromParcel hands the parcel to
     * the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<ArticleViewEntity> {
        override fun createFromParcel(parcel: Parcel): ArticleViewEntity = ArticleViewEntity(parcel)

        override fun newArray(size: Int): Array<ArticleViewEntity?> = arrayOfNulls(size)
    }

}
