/*
 * Groups checkout products under a category name, together with an expanded flag and a position.
 * It parcels them as name, product count, each product record, flag and position. CREATOR rebuilds
 * the list by reading exactly the counted number of ProductItem records before it reads the two
 * trailing ints.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.vellarix.crfmobile.ecommerce.model.ProductItem

import com.google.gson.annotations.SerializedName

data class CheckoutCategory(
    @SerializedName("category")
    private val name: String?,
    @SerializedName("products")
    private var products: List<ProductItem>,
    private var expanded: Boolean,
    private var position: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Item count followed by each product
        parcel.writeInt(products.size)
        for (item in products) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (expanded) 1 else 0)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckoutCategory> {
        override fun createFromParcel(parcel: Parcel): CheckoutCategory {
            val name = parcel.readString()
            val count = parcel.readInt()
            val products = ArrayList<ProductItem>(count)
            for (i in 0 until count) {
                products.add(ProductItem.CREATOR.createFromParcel(parcel))
            }
            return CheckoutCategory(
                    name,
                    products,
                    parcel.readInt() != 0,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CheckoutCategory?> {
            return arrayOfNulls(size)
        }
    }

}
