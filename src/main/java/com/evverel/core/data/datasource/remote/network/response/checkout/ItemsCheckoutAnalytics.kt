/*
 * Describes one checkout item for analytics and copies it through a Parcel: coupon, currency,
 * brand, category, name, id, provider, provider type and shipping as strings, plus a price and a
 * quantity. Unlike the other response types, it is a plain class with mutable fields, so equality
 * is by reference. writeToParcel and ItemsCheckoutAnalyticsCreator share one fixed order: nine
 * strings first, then price and quantity, each behind a presence int.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ItemsCheckoutAnalytics(
    @SerializedName("coupon")
    private var coupon: String? = null,
    @SerializedName("currency")
    private var currency: String? = null,
    @SerializedName("item_brand")
    private var itemBrand: String? = null,
    @SerializedName("item_category")
    private var itemCategory: String? = null,
    @SerializedName("item_name")
    private var itemName: String? = null,
    @SerializedName("item_id")
    private var itemID: String? = null,
    @SerializedName("item_provider")
    private var itemProvider: String? = null,
    @SerializedName("item_provider_type")
    private var itemProviderType: String? = null,
    @SerializedName("item_shipping")
    private var itemShipping: String? = null,
    @SerializedName("price")
    private var price: Double? = null,
    @SerializedName("quantity")
    private var quantity: Int? = null
): Parcelable {

    class ItemsCheckoutAnalyticsCreator : Parcelable.Creator<ItemsCheckoutAnalytics> {
        override fun createFromParcel(parcel: Parcel): ItemsCheckoutAnalytics {
            // The arguments are positional, so the nine readString calls map to coupon through
            // itemShipping by position alone; reordering the constructor parameters would silently
            // swap values.
            return ItemsCheckoutAnalytics(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ItemsCheckoutAnalytics?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coupon)
        parcel.writeString(currency)
        parcel.writeString(itemBrand)
        parcel.writeString(itemCategory)
        parcel.writeString(itemName)
        parcel.writeString(itemID)
        parcel.writeString(itemProvider)
        parcel.writeString(itemProviderType)
        parcel.writeString(itemShipping)
        // readString and writeString handle null strings themselves, but the Double and the Int
        // need a presence int: a null price writes just 0, while 9.99 writes 1 and then 9.99.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price!!)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemsCheckoutAnalytics> = ItemsCheckoutAnalyticsCreator()
    }
}
