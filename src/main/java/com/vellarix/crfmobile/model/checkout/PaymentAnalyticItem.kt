/*
 * Holds one item's analytics fields, mapped to JSON keys through Gson annotations, and passes them
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * work as a pair: the constructor must read the fields in exactly the order they are written. The
 * CREATOR companion is the entry point Android uses to rebuild an instance from that stream.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAnalyticItem(
    @SerializedName("coupon")
    val coupon: String? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("index")
    val index: Int? = null,

    @SerializedName("item_brand")
    val itemBrand: String? = null,

    @SerializedName("item_category")
    val itemCategory: String? = null,

    @SerializedName("item_name")
    val itemName: String? = null,

    @SerializedName("item_provider")
    val item_provider: String? = null,

    @SerializedName("item_provider_type")
    val itemProviderType: String? = null,

    @SerializedName("item_shipping")
    val itemShipping: String? = null,

    @SerializedName("price")
    val price: Double? = null,

    @SerializedName("quantity")
    val quantity: Int? = null
): Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coupon)
        dest.writeString(currency)
        // For example, index = 3 writes 1 and then 3, while a null index writes only 0. The reader
        // therefore sees a variable number of ints per field.
        if (index == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(index)
        }
        dest.writeString(itemBrand)
        dest.writeString(itemCategory)
        dest.writeString(itemName)
        dest.writeString(item_provider)
        dest.writeString(itemProviderType)
        dest.writeString(itemShipping)
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        if (quantity == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
    }



    /**
     * Kotlin evaluates arguments left to right, so each presence flag is read before its value.
     * Adding or reordering a field here without the same change in writeToParcel shifts every
     * later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    companion object CREATOR : Parcelable.Creator<PaymentAnalyticItem> {
        override fun createFromParcel(parcel: Parcel): PaymentAnalyticItem {
            return PaymentAnalyticItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentAnalyticItem?> {
            return arrayOfNulls(size)
        }
    }

}
