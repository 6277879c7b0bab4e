/*
 * Holds a named order category with its products and flags, read from JSON or passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the
 * same field order: name, a null flag and count for products followed by each product, site,
 * selected, addedToList.
 */
package com.vellarix.crfmobile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.ecommerce.model.ProductItem

data class OrderCategory(

        @SerializedName("display_name")
        var name: String? = null,

        @SerializedName("items")
        var products: List<ProductItem>? = null,

        @SerializedName("site")
        val site: String? = null,

        var selected: Boolean = false,
        var addedToList: Boolean = false

) : Parcelable {

    /**
     * True when no product is missing from the offline list, including an empty list; null
     * products give false.
     */
    fun allProductsAddedList() = products?.filter { !it.addedToOfflineList }?.isEmpty() ?: false
    fun productsAddedList() = products?.filter { it.addedToOfflineList }?.isNotEmpty() ?: false

    class Creator : Parcelable.Creator<OrderCategory> {
        override fun createFromParcel(source: Parcel): OrderCategory {
            val name = source.readString()
            // Flag 0 means null; otherwise the count follows, then each product.
            val items: MutableList<ProductItem>? =
                    if (source.readInt() == 0) null
                    else MutableList(source.readInt()) { ProductItem.CREATOR.createFromParcel(source) }
            val site = source.readString()
            val selected = source.readInt() != 0
            val addedToList = source.readInt() != 0
            return OrderCategory(name, items, site, selected,addedToList)
        }

        override fun newArray(size: Int): Array<OrderCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(name)
            // For example, two products write 1, 2, then both products.
            if (products == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(products!!.size)
                products!!.forEach { product ->
                    product.writeToParcel(dest, flags)
                }
            }
            it.writeString(site)
            it.writeInt((if (selected) 1 else 0))
            it.writeInt((if (addedToList) 1 else 0))
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, where Android looks for it.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
