/*
 * Groups products under a category name taken from JSON by Gson, carries UI state for expansion
 * and list position, and passes through Android Parcels. The Parcel constructor reads the name,
 * the product count, each product, the expanded flag and the position in exactly the order
 * writeToParcel writes them, so both sides must change together.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.ecommerce.model.ProductItem

data class CheckoutCategory(
    @SerializedName("category") val name: String? = null,
    @SerializedName("products") var products:List<ProductItem>,
    var expanded:Boolean = true,
    var position:Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // Products are stored as a count followed by each item, without null markers
        parcel.readInt().let { size ->
            ArrayList<ProductItem>(size).apply {
                repeat(size) { add(ProductItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writing the size before the items lets the constructor preallocate the list and loop
        // over it; two products produce 2 followed by two product blocks.
        parcel.writeInt(products.size)
        for (item in products) {
            item.writeToParcel(parcel, flags)
        }
        // Stored as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (expanded) 1 else 0)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckoutCategory> {
        override fun createFromParcel(parcel: Parcel): CheckoutCategory {
            return CheckoutCategory(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutCategory?> {
            return arrayOfNulls(size)
        }
    }
}
