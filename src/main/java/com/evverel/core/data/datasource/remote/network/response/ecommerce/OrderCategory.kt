/*
 * Groups a display name, an optional ProductItem list and a site string from JSON with two local
 * Boolean flags, and flattens them into a Parcel. writeToParcel and the Parcel constructor walk
 * the same sequence: name, then a list presence flag, size and items, then site, then the two
 * flags as ints.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.ecommerce.model.ProductItem

data class OrderCategory(
    @SerializedName("display_name") var name: String? = null,
    @SerializedName("items") var products: List<ProductItem>? = null,
    @SerializedName("site") val site: String? = null,
    var selected: Boolean = false,
    var addedToList: Boolean = false
) : Parcelable{

    /**
     * Arguments are evaluated left to right, so the reads follow the written order. For example, a
     * list of 2 reads flag 1, size 2, then two ProductItems before site.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { ProductItem.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Presence flag, then the size and each item
        val items = products
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(site)
        // Booleans go out as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (addedToList) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderCategory> {
        override fun createFromParcel(parcel: Parcel): OrderCategory {
            return OrderCategory(parcel)
        }

        override fun newArray(size: Int): Array<OrderCategory?> {
            return arrayOfNulls(size)
        }
    }
}
