/*
 * Carries one item's analytics values through an Android Parcel so they can be passed between
 * components. writeToParcel writes the fields in a fixed order and createFromParcel on the nested
 * Creator reads them back in that same order. The CREATOR companion field exposes that Creator,
 * which is where the framework gets it when unmarshalling.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable

data class ItemAnalyticsData(
    val itemId: String? = null,
    val itemName: String? = null,
    val price: Double? = null,
    val quantity: Int? = 0,
    val coupon: String? = null,
    val category: String? = null,
    val brand: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(itemName)
        // A nullable number is written as an int presence flag followed by the value only when
        // present, so price 9.5 writes 1 then 9.5 and null price writes just 0.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(coupon)
        dest.writeString(category)
        dest.writeString(brand)
    }

    class Creator : Parcelable.Creator<ItemAnalyticsData> {
        override fun createFromParcel(parcel: Parcel): ItemAnalyticsData {
            // Reads must match writeToParcel's order exactly, and each flag read decides whether
            // the next number is consumed, so any mismatch shifts every later field.
            return ItemAnalyticsData(
                itemId = parcel.readString(),
                itemName = parcel.readString(),
                price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                coupon = parcel.readString(),
                category = parcel.readString(),
                brand = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemAnalyticsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemAnalyticsData> = Creator()
    }
}
