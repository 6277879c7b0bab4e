/*
 * Holds one shopping-list product, with every field optional, and passes it across Android Parcels
 * by hand. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must always change together. Each nullable Int and
 * Boolean is written with a presence flag in front of its value.
 */
package com.evverel.core.domain.model.shoplist

import android.os.Parcel
import android.os.Parcelable

data class ShopListProduct(
    val text: String? = null,
    val ref: String? = null,
    val articleRef: List<String>? = null,
    val mechanics: String? = null,
    val quantity: Int? = null,
    val information: String? = null,
    val section: String? = null,
    val unitPrice: String? = null,
    val promotionPrice: String? = null,
    val promotionTotalPrice: String? = null,
    val ean: String? = null,
    val renmebexPage: Int? = null,
    val imageUrl: String? = null,
    val checked: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable boxed values are preceded by a 0/1 presence flag
        dest.writeString(text)
        dest.writeString(ref)
        // Paired with createStringArrayList when reading; a null list is read back as null.
        dest.writeStringList(articleRef)
        dest.writeString(mechanics)
        // For example, quantity 3 writes 1 then 3, and null writes only 0, so the reader must
        // check the flag before reading a value.
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(information)
        dest.writeString(section)
        dest.writeString(unitPrice)
        dest.writeString(promotionPrice)
        dest.writeString(promotionTotalPrice)
        dest.writeString(ean)
        if (renmebexPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renmebexPage)
        }
        dest.writeString(imageUrl)
        if (checked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is written as an int after its flag, so false writes 1 then 0.
            dest.writeInt(if (checked) { 1 } else { 0 })
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopListProduct> {

        /**
         * Fields are read in exactly the order they were written; one read out of step would shift
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): ShopListProduct = ShopListProduct(
            text = parcel.readString(),
            ref = parcel.readString(),
            articleRef = parcel.createStringArrayList(),
            mechanics = parcel.readString(),
            quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
            information = parcel.readString(),
            section = parcel.readString(),
            unitPrice = parcel.readString(),
            promotionPrice = parcel.readString(),
            promotionTotalPrice = parcel.readString(),
            ean = parcel.readString(),
            renmebexPage = if (parcel.readInt() == 0) null else parcel.readInt(),
            imageUrl = parcel.readString(),
            checked = if (parcel.readInt() == 0) {
                null
            } else { parcel.readInt() != 0 }
        )

        /**
         * Required by the Parcelable contract; it returns an array of the given size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<ShopListProduct?> = arrayOfNulls(size)

    }

}
