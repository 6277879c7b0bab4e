/*
 * Describes one checkout item for analytics, with SerializedName mapping each property to a
 * snake_case JSON key for Gson and Parcelable letting the object travel in a Parcel. writeToParcel
 * emits the nine strings first, then price and quantity each as a presence flag plus value. The
 * nested Creator reads the same sequence back, and the CREATOR companion field hands it to the
 * framework.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var defaulting to null, so an instance can be created empty and
 * filled in field by field.
 */
class ItemsCheckoutAnalytics(
    @SerializedName("coupon")
    var coupon: String? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("item_brand")
    var itemBrand: String? = null,
    @SerializedName("item_category")
    var itemCategory: String? = null,
    @SerializedName("item_name")
    var itemName: String? = null,
    @SerializedName("item_id")
    var itemID: String? = null,
    @SerializedName("item_provider")
    var itemProvider: String? = null,
    @SerializedName("item_provider_type")
    var itemProviderType: String? = null,
    @SerializedName("item_shipping")
    var itemShipping: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("quantity")
    var quantity: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the parcel layout, so a new field must be added at the same
     * position here and in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coupon)
        dest.writeString(currency)
        dest.writeString(itemBrand)
        dest.writeString(itemCategory)
        dest.writeString(itemName)
        dest.writeString(itemID)
        dest.writeString(itemProvider)
        dest.writeString(itemProviderType)
        dest.writeString(itemShipping)
        // Smart casts do not apply to var properties, hence the !! after the null check; price
        // 12.0 writes 1 then 12.0, while null writes only 0.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price!!)
        }
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity!!)
        }
    }

    class Creator : Parcelable.Creator<ItemsCheckoutAnalytics> {
        override fun createFromParcel(parcel: Parcel): ItemsCheckoutAnalytics {
            // Strings come back in written order, then each flag int chooses between null and
            // reading the following number.
            return ItemsCheckoutAnalytics(
                coupon = parcel.readString(),
                currency = parcel.readString(),
                itemBrand = parcel.readString(),
                itemCategory = parcel.readString(),
                itemName = parcel.readString(),
                itemID = parcel.readString(),
                itemProvider = parcel.readString(),
                itemProviderType = parcel.readString(),
                itemShipping = parcel.readString(),
                price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                quantity = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns a sized array of null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<ItemsCheckoutAnalytics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemsCheckoutAnalytics> = Creator()
    }
}
